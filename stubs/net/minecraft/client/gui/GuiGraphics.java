// Stand-in for Minecraft's GuiGraphics: draws no pixels, it keeps each thing drawn as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>(); // host: what was drawn

    public void m_280480_(ItemStack stack, int x, int y) {
        lines.add("Icon " + stack + " at " + x + "," + y);
    }

    /** renderTooltip of an item */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        lines.add("Tooltip " + stack);
    }

    public void m_280666_(Font font, List<Component> tooltip, int x, int y) {
        lines.add("Tooltip " + tooltip.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }
}

// Stand-in for Minecraft's Screen: holds its widgets, renders them, and lets the host click them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public static boolean shiftDown; // host
    public final List<AbstractWidget> widgets = new ArrayList<>(); // host: in the order added

    public Screen(Component title) {
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground: a background is no text, so nothing is kept */
    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_232761_() {
        widgets.clear();
        m_7856_();
    }

    public <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public static boolean m_96637_() {
        return shiftDown;
    }

    /** host: a click at (x, y) clicks the button under it */
    public void click(double x, double y) {
        for (AbstractWidget widget : widgets) {
            if (widget instanceof Button button && button.isOver(x, y)) {
                button.click();
                return;
            }
        }
    }
}

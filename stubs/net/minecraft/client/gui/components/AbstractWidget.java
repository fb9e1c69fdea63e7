// Stand-in for Minecraft's AbstractWidget: a box with a label, drawn as a line of text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class AbstractWidget {
    private final int x;
    private final int y;
    private int width;
    private final int height;
    private final Component message;
    private boolean hovered;
    public boolean f_93623_ = true;

    /**
     * Unlike Minecraft's AbstractWidget, there is no visible flag, so every widget is drawn and
     * can be hovered.
     */
    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** isHovered, as the last render found it */
    public boolean m_274382_() {
        return hovered;
    }

    public void m_93674_(int width) {
        this.width = width;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isOver(mouseX, mouseY);
        graphics.lines.add(getClass().getSimpleName() + " '" + message.getString() + "' at " + x + "," + y
                + " width " + width + (f_93623_ ? "" : " inactive"));
    }

    public boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}

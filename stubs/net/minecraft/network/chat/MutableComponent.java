// Stand-in for Minecraft's MutableComponent: a literal text, or a key translated by the loaded language.
package net.minecraft.network.chat;

import net.minecraft.client.Minecraft;

public class MutableComponent implements Component {
    private final String text;
    private final String fallback;
    private final boolean literal;

    MutableComponent(String text, String fallback, boolean literal) {
        this.text = text;
        this.fallback = fallback;
        this.literal = literal;
    }

    @Override
    public String getString() {
        if (literal) {
            return text;
        }
        String translated = Minecraft.m_91087_().language.get(text);
        return translated != null ? translated : fallback != null ? fallback : text;
    }
}

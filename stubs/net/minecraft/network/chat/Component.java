// Stand-in for Minecraft's Component: a text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, false);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, true);
    }

    static MutableComponent m_264568_(String key, String fallback) {
        return new MutableComponent(key, fallback, false);
    }
}

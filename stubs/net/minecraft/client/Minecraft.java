// Stand-in for Minecraft's client: no game, only the open screen, key mappings, language and a
// level, with what the host needs to press keys, tick and render the screen as text.
package net.minecraft.client;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    private final ResourceManager resourceManager = new ResourceManager();
    public Screen screen; // host: the open screen
    public final List<KeyMapping> keyMappings = new ArrayList<>(); // host
    public final Map<String, String> language = new HashMap<>(); // host: loaded translations

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** setScreen: the screen is opened and built afresh; null closes it. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.m_232761_();
        }
    }

    /** host: a key press clicks each mapping bound to that key */
    public void pressKey(int keyCode) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.keyCode == keyCode) {
                mapping.click();
            }
        }
    }

    /** host: one client tick */
    public void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
        }
    }

    /** host: loads a namespace's lang/en_us.json */
    public void loadLanguage(String namespace) throws IOException {
        var lang = resourceManager.m_213713_(ResourceLocation.fromNamespaceAndPath(namespace, "lang/en_us.json"));
        try (InputStream in = lang.orElseThrow().m_215507_()) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    /** host: renders the open screen and gives what it drew, a line each */
    public List<String> render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics.lines;
    }
}

/*
 * Declares the key binding that opens the material table and registers it on the mod event bus, on
 * the client only. Lazy delays creating the KeyMapping until its first get, and
 * TinkerMaterialTable's tick handler polls that same instance.
 */
package org.selretia.tmt;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TinkerMaterialTable.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class OpenTableKeyMapping {
    /**
     * Arguments are the name's translation key, input type, default key code and category key; the
     * same category key is used as the screen's title.
     */
    public static final Lazy<KeyMapping> KEY_MAPPING = Lazy.of(() -> new KeyMapping(
            "keybind.tinkermaterialtable.show_table",
            InputConstants.Type.KEYSYM,
            80,
            "keybind.tinkermaterialtable.category"
    ));

    @SubscribeEvent
    public static void registerBindings(final RegisterKeyMappingsEvent event) {
        event.register(KEY_MAPPING.get());
    }
}

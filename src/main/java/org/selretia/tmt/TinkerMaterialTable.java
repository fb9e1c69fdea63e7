package org.selretia.tmt;

import com.mojang.logging.LogUtils;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(TinkerMaterialTable.MODID)
public class TinkerMaterialTable {
    public static final String MODID = "tinkermaterialtable";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * A single screen instance is reused, so loaded data, category, sort and scroll persist
     * between openings. Not a lambda, so a dedicated server, which lacks client classes, never
     * loads the screen.
     */
    private final Lazy<MaterialTableScreen> screen = Lazy.of(new Supplier<>() {
        @Override
        public MaterialTableScreen get() {
            return new MaterialTableScreen();
        }
    });

    public TinkerMaterialTable(FMLJavaModLoadingContext context) {
        // Registers this instance on the Forge bus so onClientTick gets ticks.
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Loops while m_90859_ returns true. Each pass sets the same screen instance.
            while (OpenTableKeyMapping.KEY_MAPPING.get().m_90859_())
            {
                Minecraft.m_91087_().m_91152_(screen.get());
            }
        }
    }
}

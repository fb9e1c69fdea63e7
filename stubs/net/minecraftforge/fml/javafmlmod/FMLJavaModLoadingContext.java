// Stand-in for Forge's FMLJavaModLoadingContext: what a mod is given when it is constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public class FMLJavaModLoadingContext {
    private final EventBus modEventBus = new EventBus();

    /** host: the mod's own bus */
    public EventBus getModEventBus() {
        return modEventBus;
    }
}

// Stand-in for Minecraft's Tier: a tool's harvest tier.
package net.minecraft.world.item;

public interface Tier {
}

// Stand-in for Tinkers' Construct's IMaterialStats: the stats of one kind that a material has.
package slimeknights.tconstruct.library.materials.stats;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public interface IMaterialStats {
    MaterialStatType<?> getType();

    default MutableComponent getLocalizedName() {
        return Component.m_237115_("stat.tconstruct." + getType().name);
    }
}

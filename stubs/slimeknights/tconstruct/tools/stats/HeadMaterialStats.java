// Stand-in for Tinkers' Construct's HeadMaterialStats: the stats of a tool's head.
package slimeknights.tconstruct.tools.stats;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import slimeknights.mantle.data.loadable.field.DefaultingField;
import slimeknights.mantle.data.loadable.field.RequiredField;
import slimeknights.mantle.data.loadable.primitive.EnumLoadable;
import slimeknights.mantle.data.loadable.primitive.FloatLoadable;
import slimeknights.mantle.data.loadable.primitive.IntLoadable;
import slimeknights.mantle.data.loadable.record.RecordLoadable4;
import slimeknights.tconstruct.library.materials.stats.IMaterialStats;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;

public record HeadMaterialStats(int durability, float miningSpeed, Tier tier, float attack) implements IMaterialStats {
    /**
     * The field loadables here are empty placeholders that check no range, unlike Mantle's int and
     * float loadables, which enforce minimum values.
     */
    public static final MaterialStatType<HeadMaterialStats> TYPE = new MaterialStatType<>("head",
            new HeadMaterialStats(1, 1f, Tiers.WOOD, 1f), new RecordLoadable4<>(
                    new RequiredField<>(new IntLoadable(), "durability", HeadMaterialStats::durability),
                    new DefaultingField<>(new FloatLoadable(), "mining_speed", 1f, HeadMaterialStats::miningSpeed),
                    new DefaultingField<>(new EnumLoadable(), "tier", Tiers.WOOD, HeadMaterialStats::tier),
                    new DefaultingField<>(new FloatLoadable(), "melee_attack", 1f, HeadMaterialStats::attack),
                    HeadMaterialStats::new));

    @Override
    public MaterialStatType<?> getType() {
        return TYPE;
    }
}

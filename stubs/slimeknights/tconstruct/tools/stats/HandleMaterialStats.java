// Stand-in for Tinkers' Construct's HandleMaterialStats: the stats of a tool's handle.
package slimeknights.tconstruct.tools.stats;

import slimeknights.mantle.data.loadable.field.DefaultingField;
import slimeknights.mantle.data.loadable.primitive.FloatLoadable;
import slimeknights.mantle.data.loadable.record.RecordLoadable2;
import slimeknights.tconstruct.library.materials.stats.IMaterialStats;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;

/**
 * Only durability and melee speed are kept, while Tinkers' handle stats also carry mining speed
 * and attack multipliers.
 */
public record HandleMaterialStats(float durability, float meleeSpeed) implements IMaterialStats {
    public static final MaterialStatType<HandleMaterialStats> TYPE = new MaterialStatType<>("handle",
            new HandleMaterialStats(1f, 1f), new RecordLoadable2<>(
                    new DefaultingField<>(new FloatLoadable(), "durability", 1f, HandleMaterialStats::durability),
                    new DefaultingField<>(new FloatLoadable(), "melee_speed", 1f, HandleMaterialStats::meleeSpeed),
                    HandleMaterialStats::new));

    @Override
    public MaterialStatType<?> getType() {
        return TYPE;
    }
}

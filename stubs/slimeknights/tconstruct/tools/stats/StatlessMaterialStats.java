// Stand-in for Tinkers' Construct's StatlessMaterialStats: stats with no values.
package slimeknights.tconstruct.tools.stats;

import slimeknights.tconstruct.library.materials.stats.IMaterialStats;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;

public enum StatlessMaterialStats implements IMaterialStats {
    /**
     * Tinkers' enum also has other constants, such as bowstring.
     */
    BINDING;

    private final MaterialStatType<StatlessMaterialStats> type = new MaterialStatType<>(name().toLowerCase(), this, this);

    @Override
    public MaterialStatType<?> getType() {
        return type;
    }
}

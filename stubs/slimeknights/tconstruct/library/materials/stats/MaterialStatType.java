// Stand-in for Tinkers' Construct's MaterialStatType: a kind of stats, its defaults and its loadable.
package slimeknights.tconstruct.library.materials.stats;

public class MaterialStatType<T extends IMaterialStats> {
    final String name;
    private final T defaultStats;
    private final Object loadable;

    public MaterialStatType(String name, T defaultStats, Object loadable) {
        this.name = name;
        this.defaultStats = defaultStats;
        this.loadable = loadable;
    }

    public T getDefaultStats() {
        return defaultStats;
    }

    public Object getLoadable() {
        return loadable;
    }
}

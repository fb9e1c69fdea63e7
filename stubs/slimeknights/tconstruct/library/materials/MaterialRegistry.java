// Stand-in for Tinkers' Construct's MaterialRegistry: the materials the host adds, in that order.
package slimeknights.tconstruct.library.materials;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import slimeknights.tconstruct.library.materials.definition.IMaterial;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.materials.stats.IMaterialStats;

public class MaterialRegistry implements IMaterialRegistry {
    private static MaterialRegistry instance = new MaterialRegistry();
    private final Map<MaterialId, IMaterial> materials = new LinkedHashMap<>();
    private final Map<MaterialId, List<IMaterialStats>> stats = new LinkedHashMap<>();

    public static IMaterialRegistry getInstance() {
        return instance;
    }

    /** host: each game starts with an empty registry */
    public static void reset() {
        instance = new MaterialRegistry();
    }

    /** host: adds a material with its stats */
    public static void add(MaterialId id, IMaterialStats... stats) {
        instance.materials.put(id, () -> id);
        instance.stats.put(id, List.of(stats));
    }

    @Override
    public Collection<IMaterial> getAllMaterials() {
        return materials.values();
    }

    @Override
    public Collection<IMaterialStats> getAllStats(MaterialId id) {
        return stats.getOrDefault(id, List.of());
    }
}

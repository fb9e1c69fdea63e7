// Stand-in for Tinkers' Construct's IMaterialRegistry: the materials and their stats.
package slimeknights.tconstruct.library.materials;

import java.util.Collection;

import slimeknights.tconstruct.library.materials.definition.IMaterial;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.materials.stats.IMaterialStats;

public interface IMaterialRegistry {
    Collection<IMaterial> getAllMaterials();

    Collection<IMaterialStats> getAllStats(MaterialId id);
}

// Stand-in for Tinkers' Construct's MaterialTooltipCache: a material's display name.
package slimeknights.tconstruct.library.client.materials;

import net.minecraft.network.chat.Component;
import slimeknights.tconstruct.library.materials.definition.MaterialId;

public class MaterialTooltipCache {
    public static Component getDisplayName(MaterialId id) {
        return Component.m_264568_("material." + id.namespace() + "." + id.path(), id.path());
    }
}

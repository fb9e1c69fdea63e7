// Stand-in for Tinkers' Construct's MaterialRecipe: an ingredient that gives a material.
package slimeknights.tconstruct.library.recipe.material;

import net.minecraft.world.item.crafting.Ingredient;
import slimeknights.tconstruct.library.materials.definition.MaterialId;

/**
 * This omits the real recipe's value and needed item counts.
 */
public class MaterialRecipe {
    private final Ingredient ingredient;
    private final MaterialId material;

    public MaterialRecipe(Ingredient ingredient, MaterialId material) {
        this.ingredient = ingredient;
        this.material = material;
    }

    public MaterialId getMaterial() {
        return material;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }
}

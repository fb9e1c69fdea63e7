// Stand-in for Tinkers' Construct's TinkerRecipeTypes: its recipe types.
package slimeknights.tconstruct.library.recipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.common.util.Lazy;
import slimeknights.tconstruct.library.recipe.material.MaterialRecipe;

public class TinkerRecipeTypes {
    /**
     * This type is never registered, unlike Tinkers' registry-backed one.
     */
    public static final Supplier<RecipeType<MaterialRecipe>> MATERIAL = Lazy.of(() -> new RecipeType<>() {});
}

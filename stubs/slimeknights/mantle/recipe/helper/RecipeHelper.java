// Stand-in for Mantle's RecipeHelper: the recipes a UI lists.
package slimeknights.mantle.recipe.helper;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

public class RecipeHelper {
    public static <C> List<C> getUIRecipes(RecipeManager manager, RecipeType<?> type, Class<C> clazz,
                                           Predicate<? super C> filter) {
        return manager.getRecipes(type).stream().filter(clazz::isInstance).map(clazz::cast).filter(filter).toList();
    }
}

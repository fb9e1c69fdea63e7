// Stand-in for Minecraft's ClientLevel: only its recipes.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;

public class ClientLevel {
    private final RecipeManager recipeManager = new RecipeManager();

    public RecipeManager m_7465_() {
        return recipeManager;
    }
}

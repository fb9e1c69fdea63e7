// Example: does the host's part, the game and Forge. It loads the mod as Forge does, adds sample
// materials, then reads typed commands and prints what the open screen draws after each.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.selretia.tmt.TinkerMaterialTable;
import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.material.MaterialRecipe;
import slimeknights.tconstruct.tools.stats.HandleMaterialStats;
import slimeknights.tconstruct.tools.stats.HeadMaterialStats;
import slimeknights.tconstruct.tools.stats.StatlessMaterialStats;

public class Example {
    /** Starts a game and loads the mod into it as Forge does. */
    public static Minecraft load() throws Exception {
        MinecraftForge.EVENT_BUS = new EventBus();
        MaterialRegistry.reset();
        Screen.shiftDown = false;
        Minecraft minecraft = new Minecraft();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        // Unlike Forge, which scans every class in the mod file for its annotations, this lists
        // only the class files directly in the mod's package folder, in name order, so classes in
        // subpackages are never constructed or registered.
        Path modPackage = Path.of(TinkerMaterialTable.class.getResource("TinkerMaterialTable.class").toURI()).getParent();
        try (var files = Files.list(modPackage)) {
            for (Path file : files.sorted().toList()) {
                String name = file.getFileName().toString().replace(".class", "");
                Class<?> modClass = Class.forName(TinkerMaterialTable.class.getPackageName() + "." + name);
                if (modClass.isAnnotationPresent(Mod.class)) {
                    modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                }
                Mod.EventBusSubscriber subscriber = modClass.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus()
                            : MinecraftForge.EVENT_BUS).register(modClass);
                }
            }
        }
        context.getModEventBus().post(new RegisterKeyMappingsEvent());
        minecraft.loadLanguage(TinkerMaterialTable.MODID);
        return minecraft;
    }

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = load();
        MaterialRegistry.add(id("wood"), new HeadMaterialStats(35, 2f, Tiers.WOOD, 2f),
                new HandleMaterialStats(1f, 1f), StatlessMaterialStats.BINDING);
        MaterialRegistry.add(id("stone"), new HeadMaterialStats(130, 4f, Tiers.STONE, 1f));
        MaterialRegistry.add(id("iron"), new HeadMaterialStats(250, 6f, Tiers.IRON, 2f),
                new HandleMaterialStats(1.1f, 0.95f));
        MaterialRegistry.add(id("string"), StatlessMaterialStats.BINDING);
        minecraft.f_91073_ = new ClientLevel();
        String[] items = {"wood", "oak_planks", "stone", "cobblestone", "iron", "iron_ingot"};
        for (int i = 0; i < items.length; i += 2) {
            minecraft.f_91073_.m_7465_().add(TinkerRecipeTypes.MATERIAL.get(), new MaterialRecipe(
                    new Ingredient(new ItemStack("minecraft:" + items[i + 1])), id(items[i])));
        }

        System.out.println("Commands: key CODE, click X Y, scroll DELTA, mouse X Y, shift, close");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int mouseX = 0;
        int mouseY = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // With no screen open, clicks and scrolls go to a screen that nothing shows.
            Screen screen = minecraft.screen != null ? minecraft.screen : new Screen(null);
            try {
                switch (words[0]) {
                    case "key" -> {
                        minecraft.pressKey(Integer.parseInt(words[1]));
                        minecraft.tick();
                    }
                    case "mouse" -> {
                        mouseX = Integer.parseInt(words[1]);
                        mouseY = Integer.parseInt(words[2]);
                    }
                    case "click" -> screen.click(mouseX = Integer.parseInt(words[1]), mouseY = Integer.parseInt(words[2]));
                    case "scroll" -> screen.m_6050_(mouseX, mouseY, Double.parseDouble(words[1]));
                    case "shift" -> Screen.shiftDown = !Screen.shiftDown;
                    case "close" -> minecraft.m_91152_(null);
                    default -> throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("unknown command: " + line);
                continue;
            }
            System.out.println(minecraft.screen == null ? "(no screen open)"
                    : String.join("\n", minecraft.render(mouseX, mouseY)));
        }
    }

    private static MaterialId id(String path) {
        return new MaterialId("tconstruct", path);
    }
}

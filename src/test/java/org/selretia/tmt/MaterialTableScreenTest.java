/*
 * Checks the material table screen end to end by running it in Example's test game. Each test gets
 * a new game with the mod loaded, registers material stats, presses P and ticks to open the table,
 * then reads the screen back as text lines and clicks the buttons those lines name. The helpers
 * all act on the one Minecraft built before each test, so materials must be added before the first
 * press of P; the last test's log lines appear during that press. openHead gives the usual data
 * set and leaves the head table open.
 */
package org.selretia.tmt;

import static org.junit.jupiter.api.Assertions.*;

import example.Example;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import slimeknights.mantle.data.loadable.field.RequiredField;
import slimeknights.mantle.data.loadable.primitive.EnumLoadable;
import slimeknights.mantle.data.loadable.primitive.IntLoadable;
import slimeknights.mantle.data.loadable.record.RecordLoadable4;
import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.MaterialId;
import slimeknights.tconstruct.library.materials.stats.IMaterialStats;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.material.MaterialRecipe;
import slimeknights.tconstruct.tools.stats.HandleMaterialStats;
import slimeknights.tconstruct.tools.stats.HeadMaterialStats;
import slimeknights.tconstruct.tools.stats.StatlessMaterialStats;

class MaterialTableScreenTest {
    private static final MaterialId WOOD = new MaterialId("tconstruct", "wood");
    private static final MaterialId STONE = new MaterialId("tconstruct", "stone");
    private static final MaterialId IRON = new MaterialId("tconstruct", "iron");
    private static final String DURABILITY = "tool_stat.tconstruct.durability";
    /**
     * A new game per test; every helper renders, clicks and scrolls its open screen.
     */
    private Minecraft minecraft;

    @BeforeEach
    void start() throws Exception {
        // Example.load resets the material registry, the event bus and the shift flag, so
        // materials, subscribers and a held shift do not carry over from one test to the next.
        minecraft = Example.load();
    }

    private void openHead() {
        // Wood has head, handle and binding stats, stone only head, iron head and handle, and
        // string only binding. So the head table lists three rows and the handle table two, and
        // binding gets no category, as the categories test expects only head and handle.
        MaterialRegistry.add(WOOD, new HeadMaterialStats(35, 2f, Tiers.WOOD, 3f),
                new HandleMaterialStats(1f, 1f), StatlessMaterialStats.BINDING);
        MaterialRegistry.add(STONE, new HeadMaterialStats(130, 4f, Tiers.STONE, 1f));
        MaterialRegistry.add(IRON, new HeadMaterialStats(250, 6f, Tiers.IRON, 2f), new HandleMaterialStats(1.1f, 0.95f));
        MaterialRegistry.add(new MaterialId("tconstruct", "string"), StatlessMaterialStats.BINDING);
        pressP();
        clickOn("stat.tconstruct.head");
    }

    private void pressP() {
        // 80 is the key code of P (letter keys use their ASCII codes); the press alone just counts
        // a click on each mapping bound to it.
        minecraft.pressKey(80);
        // The tick posts the client tick events, after which the table is open.
        minecraft.tick();
    }

    private List<String> render() {
        // With the mouse at 0,0 no header is under it, so the lines hold widgets and icons but no
        // header tooltip.
        return minecraft.render(0, 0);
    }

    private void clickOn(String label) {
        for (String line : render()) {
            // Only a Button line starting with the exact label matches, and StringWidget lines are
            // skipped; Pattern.quote keeps labels such as '<' or dotted keys literal. From "Button
            // '<' at 0,0 width 20" the groups are 0 and 0.
            Matcher at = Pattern.compile("^Button '" + Pattern.quote(label) + "' at (\\d+),(\\d+)").matcher(line);
            if (at.find()) {
                // One pixel in from the top-left corner, at 1,1 for the back button, lands inside
                // the button's 20-pixel-tall box.
                minecraft.screen.click(Integer.parseInt(at.group(1)) + 1, Integer.parseInt(at.group(2)) + 1);
                return;
            }
        }
        fail("no button " + label);
    }

    private void scroll(double delta) {
        // Scrolls with the mouse at 0,0; the tests pass -1 to move the list down one row and 1 to
        // move it back up.
        minecraft.screen.m_6050_(0, 0, delta);
    }

    /** The names of the rows shown, from the top. */
    private List<String> rows() {
        // Keeps one-word labels at x 20 with y of 40 or more: the y part matches 40 to 99 or any
        // three digits. So 'Material' at 20,20 in the header row is left out and 'wood' at 20,40
        // is kept.
        return render().stream().filter(line -> line.matches("StringWidget '\\w+' at 20,([4-9]|\\d\\d)\\d .*"))
                .map(line -> line.split("'")[1]).toList();
    }

    private void addRecipe(String item, MaterialId material) {
        // Needs a level set on the game first, as the icon test does; a new game has none.
        minecraft.f_91073_.m_7465_().add(TinkerRecipeTypes.MATERIAL.get(),
                new MaterialRecipe(new Ingredient(new ItemStack(item)), material));
    }

    @Test
    void keyPOpensTheTableAndReopensTheSameScreen() {
        // 81 is Q; pressing it and ticking must leave no screen open.
        minecraft.pressKey(81);
        minecraft.tick();
        assertNull(minecraft.screen);
        pressP();
        Screen first = assertInstanceOf(MaterialTableScreen.class, minecraft.screen);
        // Closing sets the open screen to null; the next P must bring back the same object, not a
        // new one.
        minecraft.m_91152_(null);
        pressP();
        assertSame(first, minecraft.screen);
    }

    @Test
    void modIsMadeOnADedicatedServerWhichHasNoClientClasses() throws Exception {
        // The location the mod's main class was loaded from, so this loader sees the mod's own
        // class files.
        URL[] classes = {TinkerMaterialTable.class.getProtectionDomain().getCodeSource().getLocation()};
        new URLClassLoader(classes, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Any client class is refused, as on a dedicated server, where such classes are
                // absent.
                if (name.startsWith("net.minecraft.client.")) {
                    throw new ClassNotFoundException(name);
                }
                // Mod classes are defined again in this loader rather than taken from the parent,
                // so every class they link is looked up here and a client reference fails. The
                // test passes if the mod constructor runs without error.
                return name.startsWith("org.selretia") ? findClass(name) : super.loadClass(name, resolve);
            }
        }.loadClass(TinkerMaterialTable.class.getName()).getConstructors()[0].newInstance(new FMLJavaModLoadingContext());
    }

    @Test
    void categoriesListStatTypesOneUnderAnotherAndScrollByOne() {
        openHead();
        clickOn("<");
        List<String> lines = render();
        // Labels are compared as a set and positions without labels, so the order of the two
        // categories is not fixed here.
        assertEquals(Set.of("stat.tconstruct.head", "stat.tconstruct.handle"),
                Set.copyOf(lines.stream().map(line -> line.split("'")[1]).toList()));
        // Only the two category buttons are drawn, 136 wide and one 20-pixel row apart, with no
        // back button or table.
        assertEquals(List.of("Button at 0,0 width 136", "Button at 0,20 width 136"),
                lines.stream().map(line -> line.replaceAll(" '.*'", "")).toList());
        // With two categories, two steps down stop with one left showing, and one step up shows
        // both again.
        scroll(-1);
        scroll(-1);
        assertEquals(1, render().size());
        scroll(1);
        assertEquals(2, render().size());
    }

    @Test
    void tableShowsNamedHeadersAndOneRowPerMaterialWithThatStatType() {
        openHead();
        // Headers sit at y 20 and the first row at y 40, and each column starts where the one
        // before ends: 20 + 52 = 72, 72 + 190 = 262. Sortable stats get header buttons, while the
        // tier column has a plain label and its cells show the tier's translation key.
        assertEquals(List.of("Button '<' at 0,0 width 20",
                "StringWidget 'Material' at 20,20 width 52",
                "Button '" + DURABILITY + "' at 72,20 width 190",
                "Button 'tool_stat.tconstruct.mining_speed' at 262,20 width 202",
                "StringWidget 'tier' at 464,20 width 268",
                "Button 'tool_stat.tconstruct.attack_damage' at 732,20 width 208",
                "StringWidget 'wood' at 20,40 width 52",
                "StringWidget '35' at 72,40 width 190",
                "StringWidget '2.0' at 262,40 width 202",
                "StringWidget 'stat.tconstruct.harvest_tier.minecraft.wood' at 464,40 width 268",
                "StringWidget '3.0' at 732,40 width 208"), render().subList(0, 11));
        // Unsorted rows keep registration order.
        assertEquals(List.of("wood", "stone", "iron"), rows());
        clickOn("<");
        clickOn("stat.tconstruct.handle");
        // Only wood and iron have handle stats.
        assertEquals(List.of("wood", "iron"), rows());
    }

    @Test
    void headerLeftOutOfRedirectsShowsItsSourceWithShift() {
        openHead();
        // 470,25 lies on the tier header (x 464 to 732, y 20 to 40); without shift it has no
        // tooltip.
        assertFalse(minecraft.render(470, 25).stream().anyMatch(line -> line.startsWith("Tooltip")));
        // The shift flag is static; Example.load clears it before the next test.
        Screen.shiftDown = true;
        List<String> lines = minecraft.render(470, 25);
        // With shift, the last line is a tooltip naming the stats class, after a location ending
        // in its package folder.
        assertTrue(lines.get(lines.size() - 1).matches(
                "Tooltip .*/slimeknights/tconstruct/tools/stats/ \\| " + HeadMaterialStats.class.getName()));
        // 80,25 is on the durability button, which shows no tooltip even with shift.
        assertFalse(minecraft.render(80, 25).stream().anyMatch(line -> line.startsWith("Tooltip")));
    }

    @Test
    void sortingHeaderOrdersRowsLargestFirstFromTheTop() {
        openHead();
        // Scrolling first shows that sorting returns the list to the top: durability 250, 130 and
        // 35 give iron, stone, wood.
        scroll(-1);
        clickOn(DURABILITY);
        assertEquals(List.of("iron", "stone", "wood"), rows());
        // The header just sorted by is inactive, so clicking it again does nothing.
        assertTrue(render().contains("Button '" + DURABILITY + "' at 72,20 width 190 inactive"));
        clickOn("tool_stat.tconstruct.attack_damage");
        // Attack damage 3, 2 and 1 give wood, iron, stone.
        assertEquals(List.of("wood", "iron", "stone"), rows());
    }

    @Test
    void tableScrollsRowsAndIconsByOneStoppingWithOneLeft() {
        openHead(); // no level: the icons are empty
        scroll(-1);
        assertEquals(List.of("stone", "iron"), rows());
        // Each row has an icon at x 0 and the row's y; the icons come last in the render lines and
        // scroll with the rows.
        assertEquals(List.of("Icon minecraft:air at 0,40", "Icon minecraft:air at 0,60"), render().subList(render().size() - 2, render().size()));
        scroll(-1);
        scroll(-1);
        // Two more steps leave only the last row, and further scrolling stops there.
        assertEquals(List.of("iron"), rows());
        scroll(1);
        assertEquals(List.of("stone", "iron"), rows());
    }

    @Test
    void backGivesTheCategoriesUnsortedFromTheTop() {
        openHead();
        clickOn(DURABILITY);
        scroll(-1);
        clickOn("<");
        // Back shows the two category buttons again.
        assertEquals(2, render().size());
        clickOn("stat.tconstruct.head");
        // Reopening the head table gives registration order from the top, with sort and scroll
        // dropped.
        assertEquals(List.of("wood", "stone", "iron"), rows());
    }

    @Test
    void iconIsTheFirstItemOfTheFirstRecipeAndShowsItsTooltip() {
        minecraft.f_91073_ = new ClientLevel();
        // Wood gets two recipes and stone none: wood shows its first recipe's item, oak planks,
        // and stone shows air.
        addRecipe("minecraft:iron_ingot", IRON);
        addRecipe("minecraft:oak_planks", WOOD);
        addRecipe("minecraft:stick", WOOD);
        openHead();
        // 5,50 lies on the first row's icon at 0,40, so that item's tooltip is drawn last.
        List<String> lines = minecraft.render(5, 50);
        assertEquals(List.of("Icon minecraft:oak_planks at 0,40", "Icon minecraft:air at 0,60",
                "Icon minecraft:iron_ingot at 0,80", "Tooltip minecraft:oak_planks"), lines.subList(lines.size() - 4, lines.size()));
    }

    @Test
    void reopenedScreenKeepsCategorySortAndScroll() {
        openHead();
        // The durability sort gives iron, stone, wood; one step down leaves stone and wood, which
        // the reopened screen must still show.
        clickOn(DURABILITY);
        scroll(-1);
        minecraft.m_91152_(null);
        pressP();
        assertEquals(List.of("stone", "wood"), rows());
    }

    /**
     * A tier outside the vanilla enum; the table shows it by its simple class name.
     */
    record CustomTier() implements Tier {
    }

    /** A tier that is not vanilla, a value of another kind, and a field of neither field kind. */
    record OddStats(Tier tier, Object other, int count) implements IMaterialStats {
        /**
         * Tier and other use enum loadables and count an int loadable, while the third slot is a
         * plain string, not a field; the log check below names that slot fieldC. The default stats
         * are all null or zero, and the constructor function returns null.
         */
        static final MaterialStatType<OddStats> TYPE = new MaterialStatType<>("odd", new OddStats(null, null, 0),
                new RecordLoadable4<>(new RequiredField<>(new EnumLoadable(), "tier", OddStats::tier),
                        new RequiredField<>(new EnumLoadable(), "other", OddStats::other), "not a field",
                        new RequiredField<>(new IntLoadable(), "count", OddStats::count), (a, b, c, d) -> null));

        @Override
        public MaterialStatType<?> getType() {
            return TYPE;
        }
    }

    record PlainStats() implements IMaterialStats {
        @Override
        public MaterialStatType<?> getType() {
            // A type whose loadable is an int loadable, not a record one, so opening the table
            // logs its class and its category gets no stat columns.
            return new MaterialStatType<>("plain", this, new IntLoadable());
        }
    }

    @Test
    void ownStatTypesShowClassNamesAndBadLoadablesAndFieldsAreLoggedAndLeftOut() {
        MaterialRegistry.add(WOOD, new OddStats(new CustomTier(), new StringBuilder(), 7), new PlainStats());
        MaterialRegistry.add(STONE, new HeadMaterialStats(130, 4f, Tiers.STONE, 1f));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped to catch what the table logs while it opens, and put back in
        // finally even if opening fails.
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            pressP();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Not RecordLoadable class name pattern: class " + IntLoadable.class.getName()));
        assertTrue(log.toString().contains("Not DefaultingField: fieldC"));
        clickOn("stat.tconstruct.odd");
        // Index 0 is the back button and 1 the Material header; then come the three field headers
        // and wood's cells, where the custom tier and the StringBuilder show as simple class
        // names.
        assertEquals(List.of("tier", "other", "count", "wood", "CustomTier", "StringBuilder"),
                render().subList(2, 8).stream().map(line -> line.split("'")[1]).toList());
        clickOn("<");
        clickOn("stat.tconstruct.plain");
        // The plain type's table draws just two lines, the back button among them, with no stat
        // cells.
        assertEquals(2, render().size());
        clickOn("<");
        clickOn("stat.tconstruct.head");
        // Wood has no head stats here, so only stone is listed.
        assertEquals(List.of("stone"), rows());
    }
}

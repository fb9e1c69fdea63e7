/*
 * Lists the stat categories found across all registered materials and, for a chosen category,
 * shows a table with one row per material and one column per stat field. loadMaterialData runs
 * once: it reads an optional header-rename JSON, collects stat types, reflects over each type's
 * record loadable to get each field's getter, key and value type, then turns every material's
 * values into text. addWidgets lays out either the category buttons or the table; the table's rows
 * are filtered and its column widths measured only when shouldRebuildTable is set, and numeric
 * columns can be sorted in descending order. scrollOffset marks the first visible entry in both
 * views, and the render method draws the item icons and tooltips beside the widgets.
 */
package org.selretia.tmt;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

import org.jetbrains.annotations.NotNull;

import slimeknights.mantle.data.loadable.field.DefaultingField;
import slimeknights.mantle.data.loadable.field.RequiredField;
import slimeknights.mantle.recipe.helper.RecipeHelper;
import slimeknights.tconstruct.library.client.materials.MaterialTooltipCache;
import slimeknights.tconstruct.library.materials.IMaterialRegistry;
import slimeknights.tconstruct.library.materials.MaterialRegistry;
import slimeknights.tconstruct.library.materials.definition.IMaterial;
import slimeknights.tconstruct.library.materials.stats.IMaterialStats;
import slimeknights.tconstruct.library.materials.stats.MaterialStatType;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.material.MaterialRecipe;
import slimeknights.tconstruct.tools.stats.StatlessMaterialStats;

public class MaterialTableScreen extends Screen {
    /**
     * Pixel size used for the item icon column's width and for each row's height; the back button
     * and the header row also use it.
     */
    private static final int ITEM_WIDTH = 20;
    private final Font font = Minecraft.m_91087_().f_91062_;
    private boolean materialDataLoaded = false;
    /**
     * Captures the digits after RecordLoadable in a loadable's class name, which are read as the
     * number of record fields, named fieldA, fieldB and so on.
     */
    private final Pattern recordLoadablePattern = Pattern.compile("RecordLoadable(\\d+)");
    /**
     * Column for the material's display name. Its null getter is never applied, because it is in
     * no header list and its cell is filled directly from MaterialTooltipCache.
     */
    private final StatsField nameField = new StatsField(
            Component.m_237115_("text.tinkermaterialtable.name"), null, null);
    /**
     * Filled once in loadMaterialData from a HashSet, so the button order follows that set's
     * iteration order and is not sorted.
     */
    ArrayList<StatsCategory> categories = new ArrayList<>();
    /**
     * Column list per stat type, empty for a loadable that does not match the pattern.
     */
    HashMap<MaterialStatType<?>, ArrayList<StatsField>> headers = new HashMap<>();
    /**
     * Built once; each row maps the StatsFields of every category the material has, plus
     * nameField, to display text.
     */
    ArrayList<MaterialInfo> tableData; // Materials, Stat Items
    /**
     * A null value shows the category list; otherwise the table for this stat type is shown.
     */
    private MaterialStatType<?> currentCategory = null;
    /**
     * Only set by the header buttons of IntLoadable or FloatLoadable fields, and cleared when
     * returning to the category list.
     */
    private StatsField currentSort = null;
    /**
     * Simple class names of loadables whose rendered values parse as numbers; only their headers
     * become sort buttons.
     */
    private final List<String> supportSortType = Arrays.asList("IntLoadable", "FloatLoadable");
    /**
     * Index of the first category or row that is laid out and drawn; it is reset to 0 whenever the
     * view or the sort changes.
     */
    private int scrollOffset = 0;
    /**
     * Set when a category is chosen, so that addWidgets filters rows and measures widths once
     * instead of on every layout.
     */
    private boolean shouldRebuildTable = false;
    /**
     * Rows of tableData that have at least one field of the current category, kept in their
     * current sort order between layouts.
     */
    private final ArrayList<MaterialInfo> displayedTableData = new ArrayList<>();
    /**
     * Header widgets paired with their source lines, drawn while the widget is hovered and
     * m_96637_ returns true; refilled on each table layout.
     */
    private final HashMap<AbstractWidget, List<Component>> tooltipWidgets = new HashMap<>();
    
    public MaterialTableScreen() {
        super(Component.m_237115_("keybind.tinkermaterialtable.category"));
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Loading runs only once per screen instance. On failure the flag stays false, so the next
        // call tries again, and categories is emptied so that a partial list is not shown.
        if (!materialDataLoaded) {
            try {
                loadMaterialData();
            } catch (Exception ex) {
                TinkerMaterialTable.LOGGER.error("Failed to load material data", ex);
                categories.clear();
            }
        }
        
        addWidgets();
    }
    
    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Icons are drawn here rather than added as widgets. y starts at 40, below the back button
        // row (0) and the header row (20), matching where addWidgets puts the first table row.
        if (currentCategory != null) {
            int currentY = 40;
            ItemStack tooltip = null;
            for (int i = scrollOffset; i < displayedTableData.size(); i++) {
                MaterialInfo materialInfo = displayedTableData.get(i);
                graphics.m_280480_(materialInfo.item, 0, currentY);
                // Hit test on the icon column, strictly inside the row: a row at y=60 matches
                // mouseY from 61 to 79.
                if (mouseX < ITEM_WIDTH && mouseY > currentY && mouseY < currentY + ITEM_WIDTH) {
                    tooltip = materialInfo.item;
                }
                currentY += ITEM_WIDTH;
            }
            // An item tooltip is preferred over the header source tooltips.
            if (tooltip != null) {
                graphics.m_280153_(font, tooltip, mouseX, mouseY);
            } else if (m_96637_()) {
                for (var entry : tooltipWidgets.entrySet()) {
                    if (entry.getKey().m_274382_()) {
                        graphics.m_280666_(font, entry.getValue(), mouseX, mouseY);
                    }
                }
            }
        }
    }
    
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The scroll limit comes from whichever list the current view shows.
        if (currentCategory == null) {
            handleScroll(delta, categories.size());
        } else {
            handleScroll(delta, displayedTableData.size());
        }
        
        return true;
    }
    
    private void handleScroll(double delta, int size) {
        // A negative delta moves down one entry and stops at size-1, so at least one entry stays
        // visible; for example, 5 rows allow offsets 0 to 4. A positive delta moves up and stops
        // at 0.
        if (delta < 0) {
            if (scrollOffset < size - 1) {
                scrollOffset++;
                this.m_232761_();
            }
        } else if (delta > 0) {
            if (scrollOffset > 0) {
                scrollOffset--;
                this.m_232761_();
            }
        }
    }
    
    private void addWidgets() {
        // Category view: one button per category starting at scrollOffset, stacked 20 pixels
        // apart, all given the width of the widest label plus 4.
        if (currentCategory == null) {
            int currentY = 0;
            int maxWidth = 0;
            ArrayList<Button> buttons = new ArrayList<>();
            for (int i = scrollOffset; i < categories.size(); i++) {
                var sc = categories.get(i);
                Component categoryText = sc.name;
                int width = font.m_92852_(categoryText);
                maxWidth = Math.max(maxWidth, width);
                // Choosing a category sets shouldRebuildTable, so the next layout filters the rows
                // and measures widths for that category.
                Button button = Button.m_253074_(categoryText, btn -> {
                    currentCategory = sc.type;
                    shouldRebuildTable = true;
                    scrollOffset = 0;
                    this.m_232761_();
                }).m_252794_(0, currentY).m_253136_();
                currentY += 20;
                buttons.add(button);
            }
            // Widths are applied after the loop because the widest label is only known once every
            // label has been measured.
            maxWidth += 4;
            for (Button button : buttons) {
                button.m_93674_(maxWidth);
                m_142416_(button);
            }
        } else {
            
            Button back = Button
                    .m_253074_(Component.m_237113_("<"), btn -> {
                        currentCategory = null;
                        currentSort = null;
                        scrollOffset = 0;
                        this.m_232761_();
                    })
                    .m_252794_(0, 0)
                    .m_252780_(ITEM_WIDTH)
                    .m_253136_();
            m_142416_(back);
            
            if (shouldRebuildTable) {
                displayedTableData.clear();
                // A row is kept if it has a cell for any field of the category; a material whose
                // stats are all in other categories is left out.
                for (var row : tableData) {
                    boolean hasData = false;
                    for (StatsField statsField : headers.get(currentCategory)) {
                        hasData = hasData || row.stats.containsKey(statsField);
                    }
                    if (hasData) {
                        displayedTableData.add(row);
                    }
                }
                // Widths are computed for the current category's fields and the name column only.
                // Every later columnWidths.get unboxes, so each of these fields needs an entry.
                columnWidths.clear();
                for (StatsField statsField : headers.get(currentCategory)) {
                    computeColumnWidth(font, statsField);
                }
                computeColumnWidth(font, nameField);
                shouldRebuildTable = false;
            }
            
            // x starts after the icon column and y after the back button row; the name column
            // comes first, then the category's fields in header order.
            int currentX = ITEM_WIDTH;
            int currentY = ITEM_WIDTH;
            tooltipWidgets.clear();
            int width = columnWidths.get(nameField);
            m_142416_(new StringWidget(currentX, currentY, width, ITEM_WIDTH, nameField.name, font));
            currentX += width;
            for (StatsField statsField : headers.get(currentCategory)) {
                int columnWidth = columnWidths.get(statsField);
                // Only numeric-type headers become sort buttons; the other headers are plain
                // labels.
                if (supportSortType.contains(statsField.type)) {
                    Button headerSort = Button.m_253074_(statsField.name, (btn -> {
                        currentSort = statsField;
                        scrollOffset = 0;
                        this.m_232761_();
                    })).m_252780_(columnWidth).m_252794_(currentX, currentY).m_253136_();
                    // The header of the active sort gets f_93623_ set to false, which marks the
                    // sorted column.
                    if (statsField == currentSort) {
                        headerSort.f_93623_ = false;
                    }
                    m_142416_(headerSort);
                    if (statsField.source != null) {
                        tooltipWidgets.put(headerSort, statsField.source);
                    }
                } else {
                    var sw = new StringWidget(currentX, currentY, columnWidth, ITEM_WIDTH, statsField.name, font);
                    m_142416_(sw);
                    if (statsField.source != null) {
                        tooltipWidgets.put(sw, statsField.source);
                    }
                }
                currentX += columnWidth;
            }
            currentY += ITEM_WIDTH;
    
            // Sorting parses the rendered text back into a number and orders rows from highest to
            // lowest. It runs on every layout, after the header row and before the rows are
            // placed, so the rows use the new order.
            if (currentSort != null) {
                if (currentSort.type.equals("FloatLoadable")) {
                    Comparator<MaterialInfo> comp = Comparator.comparingDouble(m ->
                            Double.parseDouble(m.stats.get(currentSort).getString())
                    );
                    displayedTableData.sort(comp.reversed());
                } else if (currentSort.type.equals("IntLoadable")) {
                    Comparator<MaterialInfo> comp = Comparator.comparingInt(m ->
                            Integer.parseInt(m.stats.get(currentSort).getString())
                    );
                    displayedTableData.sort(comp.reversed());
                }
            }
            
            // Rows start at scrollOffset. A missing cell adds no widget, but x still advances so
            // the columns stay aligned.
            for (int i = scrollOffset; i < displayedTableData.size(); i++) {
                var row = displayedTableData.get(i);
                currentX = ITEM_WIDTH;
                int nameWidth = columnWidths.get(nameField);
                Component name = row.stats.get(nameField);
                if (name != null) {
                    m_142416_(new StringWidget(currentX, currentY, nameWidth, ITEM_WIDTH, name, font));
                }
                currentX += nameWidth;
                for (StatsField statsField : headers.get(currentCategory)) {
                    int columnWidth = columnWidths.get(statsField);
                    Component cell = row.stats.get(statsField);
                    if (cell != null) {
                        m_142416_(new StringWidget(
                                currentX, currentY, columnWidth, ITEM_WIDTH, cell, font));
                    }
                    currentX += columnWidth;
                }
                currentY += ITEM_WIDTH;
            }
        }
    }
    
    HashMap<StatsField, Integer> columnWidths = new HashMap<>();
    
    /**
     * The width is the larger of the header text and every displayed cell of this field, plus 4
     * pixels of padding; for example, a 30 px header and a 42 px longest cell give 46. The rebuild
     * block filters displayedTableData before calling this, so only the visible rows count.
     */
    private void computeColumnWidth(Font font, StatsField statsField) {
        int width = font.m_92852_(statsField.name);
        for (var row : displayedTableData) {
            var cell = row.stats.get(statsField);
            if (cell == null) {
                continue;
            }
            width = Math.max(width, font.m_92852_(cell));
        }
        columnWidths.put(statsField, width + 4);
    }
    
    private void loadMaterialData() throws NoSuchFieldException, IllegalAccessException {
        // Redirect header name to translatable key
        JsonObject headerRedirect = new JsonObject();
        // The optional headers.json maps a field key to a replacement name. If the resource is
        // missing or cannot be parsed, the map stays empty and every field uses its own key.
        Optional<Resource> rsc = Minecraft.m_91087_().m_91098_().m_213713_(
                ResourceLocation.fromNamespaceAndPath(TinkerMaterialTable.MODID, "headers.json"));
        if (rsc.isPresent()) {
            try (InputStream headerInput = rsc.get().m_215507_()) {
                headerRedirect = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(headerInput))).getAsJsonObject();
            } catch (Exception e) {
                TinkerMaterialTable.LOGGER.error("error while loading headers", e);
            }
        }
        
        // Categories are the distinct stat types across all materials, skipping
        // StatlessMaterialStats; each is labelled with its default stats' localized name.
        HashSet<MaterialStatType<?>> categorySet = new HashSet<>();
        IMaterialRegistry reg = MaterialRegistry.getInstance();
        for (IMaterial material : reg.getAllMaterials()) {
            for (IMaterialStats stats : reg.getAllStats(material.getIdentifier())) {
                if (stats instanceof StatlessMaterialStats) { continue; }
                categorySet.add(stats.getType());
            }
        }
        for (MaterialStatType<?> type : categorySet) {
            categories.add(new StatsCategory(type.getDefaultStats().getLocalizedName(), type));
        }
        
        for (StatsCategory sc : categories) {
            ArrayList<StatsField> header = new ArrayList<>();
            // Fields are found by reflection. The loadable's class name must contain
            // RecordLoadable followed by a count N, and its fields are read as fieldA up to the
            // Nth letter; RecordLoadable3, for example, gives fieldA, fieldB and fieldC. A name
            // without a match gets an empty header list, so that category shows no columns and no
            // rows.
            Class<?> loadableClass = sc.type.getLoadable().getClass();
            String loadableClassName = loadableClass.getSimpleName();
            var loadableClassMatcher = recordLoadablePattern.matcher(loadableClassName);
            if (!loadableClassMatcher.find()) {
                TinkerMaterialTable.LOGGER.warn("Not RecordLoadable class name pattern: {} from {}", 
                        loadableClass, sc.type.getDefaultStats());
                headers.put(sc.type, header);
                continue;
            }
            int loadableFieldCount = Integer.parseInt(loadableClassMatcher.group(1));
            
            for (int i = 0; i < loadableFieldCount; i++) {
                // getDeclaredField throws NoSuchFieldException for a name that is not there, which
                // ends the whole load; the caller catches it.
                Field recordFieldField = loadableClass.getDeclaredField("field" + (char) ('A' + i));
                recordFieldField.setAccessible(true);
                Object recordFieldObj = recordFieldField.get(sc.type.getLoadable());
                Function<?, ?> getter;
                String key;
                String fieldType;
                // Only DefaultingField and RequiredField supply a getter, a key and a loadable
                // type; any other field object is skipped with a warning.
                if (recordFieldObj instanceof DefaultingField<?, ?> defaultingField) {
                    getter = defaultingField.getter();
                    key = defaultingField.key();
                    fieldType = defaultingField.loadable().getClass().getSimpleName();
                } else if (recordFieldObj instanceof RequiredField<?, ?> requiredField) {
                    getter = requiredField.getter();
                    key = requiredField.key();
                    fieldType = requiredField.loadable().getClass().getSimpleName();
                } else {
                    TinkerMaterialTable.LOGGER.warn("Not DefaultingField: {} from {}, {}.",
                            recordFieldField.getName(), loadableClass, sc.type.getDefaultStats());
                    continue;
                }
                
                Component headerName;
                List<Component> source = null;
                
                // A redirect value that contains a dot is used as a full translation key;
                // otherwise it is appended to tool_stat.tconstruct. Without a redirect, the key
                // itself is passed along with tool_stat.tconstruct plus the key, and the header
                // gets source lines naming the stats class and its resource path.
                if (headerRedirect.has(key)) {
                    String rkey = headerRedirect.get(key).getAsString();
                    if (rkey.contains(".")) {
                        headerName = Component.m_237115_(rkey);
                    } else {
                        headerName = Component.m_237115_("tool_stat.tconstruct." + rkey);
                    }
                } else {
                    headerName = Component.m_264568_("tool_stat.tconstruct." + key, key);
                    Class<?> sourceClass = sc.type.getDefaultStats().getClass();
                    source = List.of(
                            Component.m_237113_(sourceClass.getResource("").getPath()),
                            Component.m_237113_(sourceClass.getName())
                    );
                }
                
                // The raw cast lets the getter accept IMaterialStats; it is only applied to stats
                // whose type owns this header list.
                StatsField statsField = new StatsField(headerName, (Function) getter, fieldType);
                statsField.source = source;
                header.add(statsField);
            }
            headers.put(sc.type, header);
        }
        
        // Each material gets one row that combines the cells from all its stats types.
        tableData = new ArrayList<>(reg.getAllMaterials().size());
        for (IMaterial material : reg.getAllMaterials()) {
            HashMap<StatsField, Component> row = new HashMap<>();
            for (IMaterialStats stats : reg.getAllStats(material.getIdentifier())) {
                if (stats instanceof StatlessMaterialStats) { continue; }
                ArrayList<StatsField> header = headers.get(stats.getType());
                // Stats types that have no header list are logged and skipped.
                if (header == null) {
                    TinkerMaterialTable.LOGGER.warn("Unable to get stats {}", stats);
                    continue;
                }
                for (StatsField statsField : header) {
                    Component displayValue;
                    Object statValue = statsField.getter.apply(stats);
                    // Numbers and strings are shown as literal text. A vanilla Tiers value becomes
                    // a translation key built from its lowercased enum name; IRON, for example,
                    // gives stat.tconstruct.harvest_tier.minecraft.iron. Any other value shows its
                    // class's simple name.
                    if (statValue instanceof Number || statValue instanceof String) {
                        displayValue = Component.m_237113_(statValue.toString());
                    } else if (statValue instanceof Tier t) {
                        if (statValue instanceof Tiers ts) {
                            displayValue = Component.m_237115_(
                                    "stat.tconstruct.harvest_tier.minecraft." + ts.name().toLowerCase(Locale.ROOT));
                        } else {
                            displayValue = Component.m_237113_(t.getClass().getSimpleName());
                        }
                    } else {
                        displayValue = Component.m_237113_(statValue.getClass().getSimpleName());
                    }
                    row.put(statsField, displayValue);
                }
            }
            // The name cell is added after the stats, so every row has one whatever stats it has.
            row.put(nameField, MaterialTooltipCache.getDisplayName(material.getIdentifier()));
            tableData.add(new MaterialInfo(material, row));
        }
        
        materialDataLoaded = true;
    }
    
    /**
     * One table row: the display text for each field, plus the item drawn as its icon.
     */
    static class MaterialInfo {
        public HashMap<StatsField, Component> stats;
        public ItemStack item;
        
        public MaterialInfo(IMaterial material, HashMap<StatsField, Component> stats) {
            this.stats = stats;
            // The icon is the first ingredient item of the first material recipe that matches this
            // material's variant. It falls back to ItemStack.f_41583_ when f_91073_ is null or no
            // recipe matches.
            var level = Minecraft.m_91087_().f_91073_;
            if (level == null) {
                item = ItemStack.f_41583_;
            } else {
                item = RecipeHelper.getUIRecipes(
                                level.m_7465_(),
                                TinkerRecipeTypes.MATERIAL.get(),
                                MaterialRecipe.class,
                                recipe -> material.getIdentifier().matchesVariant(recipe.getMaterial()))
                        .stream().flatMap(recipe -> Arrays.stream(recipe.getIngredient().m_43908_()))
                        .findFirst().orElse(ItemStack.f_41583_);
            }
        }
    }
    
    /**
     * Column descriptor. equals is not overridden, so map lookups depend on the exact instances
     * built in loadMaterialData.
     */
    static class StatsField {
        public Component name;
        public Function<IMaterialStats, ?> getter;
        /**
         * Simple class name of the field's loadable, compared against supportSortType; it is null
         * for the name column.
         */
        public String type;
        /**
         * Tooltip lines for the header, set only for fields that have no redirect entry.
         */
        public List<Component> source;
        
        public StatsField(Component name, Function<IMaterialStats, ?> getter, String type) {
            this.name = name;
            this.getter = getter;
            this.type = type;
        }
    }
    
    /**
     * Category button entry: the label, and the stat type that is used as the key into headers.
     */
    static class StatsCategory {
        public MutableComponent name;
        public MaterialStatType<?> type;
        
        public StatsCategory(MutableComponent name, MaterialStatType<?> type) {
            this.name = name;
            this.type = type;
        }
    }
}

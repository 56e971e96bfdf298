// Stand-in for the screen that Cloth Config builds: its categories and their entries by label.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    public final class_437 parent;
    public final class_2561 title;
    private final Map<String, ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(class_437 parent, class_2561 title, Map<String, ConfigCategory> categories, Runnable savingRunnable) {
        this.parent = parent;
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public ConfigEntry<?> entry(String category, String label) {
        return categories.get(category).entries.get(label);
    }

    /**
     * Saves nothing while an entry is in error. Otherwise every entry hands its value to its save
     * consumer, then the saving runnable runs.
     */
    public boolean save() {
        List<ConfigEntry<?>> all = categories.values().stream().flatMap(c -> c.entries.values().stream()).toList();
        if (all.stream().anyMatch(ConfigEntry::error)) return false;
        all.forEach(ConfigEntry::save);
        savingRunnable.run();
        return true;
    }
}

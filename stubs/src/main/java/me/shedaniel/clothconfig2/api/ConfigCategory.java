// Stand-in for Cloth Config's category: its entries by label.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigCategory {
    final Map<String, ConfigEntry<?>> entries = new LinkedHashMap<>();

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.put(entry.label, entry);
        return this;
    }
}

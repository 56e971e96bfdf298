// Stand-in for Cloth Config's entry builder: each field parses typed text as its type.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        // The stub takes typed "true" or "false", and any other text is an error; Cloth Config's
        // toggle is a button that is clicked instead.
        return new ConfigEntry<>(label, value, s -> switch (s) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException(s);
        });
    }

    public ConfigEntry<Long> startLongField(class_2561 label, long value) {
        return new ConfigEntry<>(label, value, Long::parseLong);
    }

    public ConfigEntry<Float> startFloatField(class_2561 label, float value) {
        return new ConfigEntry<>(label, value, Float::parseFloat);
    }

    public ConfigEntry<Double> startDoubleField(class_2561 label, double value) {
        return new ConfigEntry<>(label, value, Double::parseDouble);
    }

    public ConfigEntry<Integer> startIntField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value, Integer::parseInt);
    }

    public ConfigEntry<String> startStrField(class_2561 label, String value) {
        return new ConfigEntry<>(label, value, s -> s);
    }
}

// Stand-in for Cloth Config's field builders and the entries they build (one class serves as
// both): a labelled value that the user edits as text.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntry<T> {
    final String label;
    private final Function<String, T> parser;
    private T value;
    private Number min;
    private Number max;
    private Consumer<T> saveConsumer = v -> {};
    private boolean error;

    ConfigEntry(class_2561 label, T value, Function<String, T> parser) {
        this.label = label.getString();
        this.value = value;
        this.parser = parser;
    }

    public ConfigEntry<T> setMin(Number min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(Number max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561... lines) {
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    /** The user types text into the field: unparsable, or outside min and max, is an error. */
    public void type(String text) {
        try {
            value = parser.apply(text.trim());
            double v = value instanceof Number n ? n.doubleValue() : 0.0D;
            error = min != null && v < min.doubleValue() || max != null && v > max.doubleValue();
        } catch (IllegalArgumentException e) {
            error = true;
        }
    }

    boolean error() {
        return error;
    }

    void save() {
        saveConsumer.accept(value);
    }
}

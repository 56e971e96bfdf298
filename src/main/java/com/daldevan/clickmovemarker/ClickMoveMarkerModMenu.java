/*
 * Builds the settings screen for Mod Menu with Cloth Config, one entry per setting across four
 * categories. The screen edits the live MarkerConfig from getConfig directly: each entry's save
 * consumer writes into that object, and the saving runnable then hands it to setConfig, which
 * clamps it, stores it and writes it to disk. Numeric bounds here match the clamps in
 * sanitizeConfig. upwardSpeed has no entry and keeps its loaded value.
 */
package com.daldevan.clickmovemarker;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ClickMoveMarkerModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Captured once when the screen opens; every save consumer and the saving runnable
            // share this object, which is also the one the tick handler reads.
            ClickMoveMarkerClient.MarkerConfig cfg = ClickMoveMarkerClient.getConfig();
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("ClickMove Marker"));
            // The runnable passes in the same object the entries wrote into, so setConfig sees
            // every edited field at once.
            builder.setSavingRunnable(() -> ClickMoveMarkerClient.setConfig(cfg));

            ConfigEntryBuilder eb = builder.entryBuilder();

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
            general.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enabled"), cfg.enabled)
                    .setSaveConsumer(v -> cfg.enabled = v)
                    .build());
            general.addEntry(eb.startLongField(class_2561.method_43470("Ripple duration (ms)"), cfg.durationMs)
                    .setMin(50).setMax(10000)
                    .setSaveConsumer(v -> cfg.durationMs = v)
                    .build());
            general.addEntry(eb.startFloatField(class_2561.method_43470("Global scale"), cfg.globalScale)
                    .setMin(0.1f).setMax(5.0f)
                    .setSaveConsumer(v -> cfg.globalScale = v)
                    .build());

            ConfigCategory ripple = builder.getOrCreateCategory(class_2561.method_43470("Square Ripple"));
            // Shows the effective colour even when only legacy fields are set. Both rippleRgb and
            // the hex string are rewritten, so the precedence in sanitizeConfig can't bring back
            // an older value.
            ripple.addEntry(eb.startStrField(class_2561.method_43470("Color (#RRGGBB)"), toHex(ClickMoveMarkerClient.rippleRgb(cfg)))
                    .setSaveConsumer(s -> {
                        // Unparseable input such as "red" or "#FFF" falls back to the current
                        // colour, leaving it unchanged.
                        cfg.colors.rippleRgb = parseHex(s, ClickMoveMarkerClient.rippleRgb(cfg));
                        cfg.colors.ripple = toHex(cfg.colors.rippleRgb);
                    })
                    .build());
            ripple.addEntry(eb.startDoubleField(class_2561.method_43470("Initial side length"), cfg.ripple.initialSize)
                    .setMin(0.05D).setMax(5.0D)
                    .setSaveConsumer(v -> cfg.ripple.initialSize = v)
                    .build());
            ripple.addEntry(eb.startDoubleField(class_2561.method_43470("Expansion speed"), cfg.ripple.expansionSpeed)
                    .setMin(0.05D).setMax(10.0D)
                    .setSaveConsumer(v -> cfg.ripple.expansionSpeed = v)
                    .build());
            ripple.addEntry(eb.startFloatField(class_2561.method_43470("Particle size"), cfg.ripple.particleSize)
                    .setMin(0.05f).setMax(5.0f)
                    .setSaveConsumer(v -> cfg.ripple.particleSize = v)
                    .build());
            ripple.addEntry(eb.startIntField(class_2561.method_43470("Particles per block"), cfg.ripple.particlesPerBlock)
                    .setMin(2).setMax(80)
                    .setSaveConsumer(v -> cfg.ripple.particlesPerBlock = v)
                    .build());
            ripple.addEntry(eb.startDoubleField(class_2561.method_43470("Y offset"), cfg.ripple.yOffset)
                    .setMin(0.001D).setMax(0.25D)
                    .setSaveConsumer(v -> cfg.ripple.yOffset = v)
                    .build());

            ConfigCategory hints = builder.getOrCreateCategory(class_2561.method_43470("Interaction Hints"));
            hints.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show hints"), cfg.hints.enabled)
                    .setTooltip(class_2561.method_43470("Draws \"[key] Open\" for whatever the cursor is over."))
                    .setSaveConsumer(v -> cfg.hints.enabled = v)
                    .build());
            hints.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show target name"), cfg.hints.showTargetName)
                    .setSaveConsumer(v -> cfg.hints.showTargetName = v)
                    .build());
            // Range ±200 matches the clamp on offsetY in sanitizeConfig.
            hints.addEntry(eb.startIntField(class_2561.method_43470("Vertical offset"), cfg.hints.offsetY)
                    .setMin(-200).setMax(200)
                    .setTooltip(class_2561.method_43470("Pixels from the bottom of the screen; negative moves it up."))
                    .setSaveConsumer(v -> cfg.hints.offsetY = v)
                    .build());
            hints.addEntry(eb.startFloatField(class_2561.method_43470("Text scale"), cfg.hints.scale)
                    .setMin(0.5f).setMax(3.0f)
                    .setSaveConsumer(v -> cfg.hints.scale = v)
                    .build());
            // Kept exactly as typed; unlike the ripple colour, it is not parsed or normalised on
            // save.
            hints.addEntry(eb.startStrField(class_2561.method_43470("Colour (#RRGGBB)"), cfg.hints.colour)
                    .setSaveConsumer(v -> cfg.hints.colour = v)
                    .build());
            hints.addEntry(eb.startDoubleField(class_2561.method_43470("Max distance"), cfg.hints.maxDistance)
                    .setMin(1.0D).setMax(64.0D)
                    .setSaveConsumer(v -> cfg.hints.maxDistance = v)
                    .build());

            ConfigCategory ground = builder.getOrCreateCategory(class_2561.method_43470("Ground Snap"));
            ground.addEntry(eb.startIntField(class_2561.method_43470("Search up blocks"), cfg.ground.searchUpBlocks)
                    .setMin(0).setMax(16)
                    .setSaveConsumer(v -> cfg.ground.searchUpBlocks = v)
                    .build());
            ground.addEntry(eb.startIntField(class_2561.method_43470("Search down blocks"), cfg.ground.searchDownBlocks)
                    .setMin(1).setMax(96)
                    .setSaveConsumer(v -> cfg.ground.searchDownBlocks = v)
                    .build());

            // Building happens each time the factory is called, so reopening the screen reads the
            // values current at that moment.
            return builder.build();
        };
    }

    /**
     * Same formatting as ClickMoveMarkerClient.toHex, so both produce identical strings for one
     * colour.
     */
    private static String toHex(int rgb) {
        return String.format("#%06X", rgb & 0xFFFFFF);
    }

    /**
     * Same rules as ClickMoveMarkerClient.parseHexColorOr: an optional "#" or "0x" prefix, exactly
     * six hex digits, otherwise the fallback.
     */
    private static int parseHex(String s, int fallback) {
        if (s == null) return fallback;
        String t = s.trim();
        if (t.startsWith("#")) t = t.substring(1);
        if (t.startsWith("0x") || t.startsWith("0X")) t = t.substring(2);
        if (t.length() != 6) return fallback;
        try {
            return Integer.parseInt(t, 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

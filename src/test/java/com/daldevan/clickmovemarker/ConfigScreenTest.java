/*
 * Edits the mod's config through the screen Mod Menu would open, then checks that saving reaches
 * the loaded config, the JSON file and the colour of the next marker square. A five-digit colour
 * must leave the earlier colour in place.
 */
package com.daldevan.clickmovemarker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Example;

import java.nio.file.Files;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    @Test
    void savedValuesReachTheLiveConfigTheFileAndTheMarker() throws Exception {
        class_310 client = Game.start(null);
        ConfigScreen screen = Example.configScreen();
        screen.entry("General", "Ripple duration (ms)").type("1200");
        screen.entry("Square Ripple", "Color (#RRGGBB)").type("#3399FF");
        screen.entry("Interaction Hints", "Show hints").type("false");
        assertTrue(screen.save());

        ClickMoveMarkerClient.MarkerConfig cfg = ClickMoveMarkerClient.getConfig();
        assertEquals(1200, cfg.durationMs);
        assertFalse(cfg.hints.enabled);
        String file = Files.readString(Game.CONFIG);
        // These are substring checks, so the saved JSON must put one space after each colon. The
        // whole file text is the failure message.
        assertTrue(file.contains("\"durationMs\": 1200") && file.contains("\"ripple\": \"#3399FF\""), file);

        Game.click(client, 3.5D, 65.0D, 2.5D, class_2350.field_11036, new class_2338(3, 64, 2));
        assertEquals(0x3399FF, Example.square(Example.tick(client)).rgb());
    }

    @Test
    void aColourTypoKeepsThePreviousColour() throws Exception {
        Game.start("{\"colors\": {\"ripple\": \"#112233\"}}");
        ConfigScreen screen = Example.configScreen();
        // A text field never flags an error, so save still returns true. The bad colour therefore
        // reaches the mod's own save consumer, which must keep #112233.
        screen.entry("Square Ripple", "Color (#RRGGBB)").type("#12345");
        assertTrue(screen.save());

        assertEquals(0x112233, ClickMoveMarkerClient.getConfig().colors.rippleRgb);
    }
}

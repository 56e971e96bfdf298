/*
 * Checks start-up. With no file, the bundled default is copied byte for byte and one tick listener
 * and one HUD listener are registered. An existing file is clamped into the menu's ranges in
 * memory but left as written on disk. Broken JSON falls back to the defaults, and legacy ring
 * colours move to the ripple colour unless one is already set.
 */
package com.daldevan.clickmovemarker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStream;
import java.nio.file.Files;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void firstRunCopiesTheBundledDefaultAndRegistersTheHandlers() throws Exception {
        Game.start(null);

        try (InputStream bundled = getClass().getResourceAsStream("/clickmove-marker-default.json")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(Game.CONFIG));
        }
        // Exactly one each, because Example.start clears both listener lists before it runs the
        // client entrypoints.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, HudRenderCallback.EVENT.listeners().size());
        assertEquals(850, ClickMoveMarkerClient.getConfig().durationMs);
        assertEquals(0xF6B35B, ClickMoveMarkerClient.rippleRgb(ClickMoveMarkerClient.getConfig()));
    }

    @Test
    void anExistingFileIsClampedIntoTheMenuRangesAndNotOverwritten() throws Exception {
        String json = "{\"durationMs\": 5, \"ripple\": {\"particlesPerBlock\": 500}, \"hints\": null}";
        Game.start(json);

        ClickMoveMarkerClient.MarkerConfig cfg = ClickMoveMarkerClient.getConfig();
        assertEquals(50, cfg.durationMs);
        assertEquals(80, cfg.ripple.particlesPerBlock);
        assertEquals(6.0D, cfg.hints.maxDistance);
        // The raw text is compared, so loading and clamping must not rewrite the file.
        assertEquals(json, Files.readString(Game.CONFIG));
    }

    @Test
    void malformedJsonFallsBackToTheDefaults() throws Exception {
        Game.start("{\"durationMs\": 5,");

        assertEquals(850, ClickMoveMarkerClient.getConfig().durationMs);
    }

    @Test
    void legacyRingColoursMigrateUnlessARippleColourIsSet() throws Exception {
        // Both legacy forms, a hex string and a plain integer (65280 is 0x00FF00), must become the
        // ripple colour, with the old keys cleared to null.
        for (String colors : new String[] {"{\"ring\": \"#00FF00\"}", "{\"ringRgb\": 65280}"}) {
            Game.start("{\"colors\": " + colors + "}");
            ClickMoveMarkerClient.MarkerConfig.Colors loaded = ClickMoveMarkerClient.getConfig().colors;
            assertEquals(0x00FF00, loaded.rippleRgb, colors);
            assertEquals("#00FF00", loaded.ripple, colors);
            assertNull(loaded.ring, colors);
            assertNull(loaded.ringRgb, colors);
        }

        Game.start("{\"colors\": {\"ripple\": \"#112233\", \"ring\": \"#00FF00\"}}");
        assertEquals(0x112233, ClickMoveMarkerClient.getConfig().colors.rippleRgb);
    }
}

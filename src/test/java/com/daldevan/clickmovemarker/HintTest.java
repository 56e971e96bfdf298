/*
 * Checks the one-line HUD hint drawn for what a click points at, or for the crosshair target when
 * click-to-move is off. Each case starts a fresh game, sets a hit, renders a 320 by 240 HUD and
 * reads the first drawn line. Chests, levers, trading villagers, horses and item entities each get
 * a verb and a name. Plain blocks, far targets, a hidden HUD and an open screen give no line.
 */
package com.daldevan.clickmovemarker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cleannrooster.dungeons_iso.mod.Mod;

import host.Example;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1496;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1915;
import net.minecraft.class_2269;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class HintTest {
    /**
     * A living entity that also implements class_1915; the test expects the Trade verb for it.
     */
    private static final class Villager extends class_1309 implements class_1915 {}

    /**
     * Shared by two cases: the hit that must read Use Lever, whether it comes from a click or from
     * the crosshair.
     */
    private static final class_3965 LEVER_HIT = new class_3965(new class_243(-1.5D, 65.5D, 0.5D), class_2350.field_11034, Example.LEVER);

    @Test
    void aChestShowsOpenAndItsNameCentredAboveTheBottom() throws Exception {
        class_310 client = Game.start(null);
        Game.click(client, 2.5D, 66.0D, 0.5D, class_2350.field_11036, Example.CHEST);

        List<class_332.Drawn> drawn = client.renderHud(320, 240).drawn;
        // The line is centred, so (320 - width) / 2 = 82 means a 156-wide line, and it sits at 180
        // in the 240-high screen. Two spaces separate the verb from the name.
        assertEquals(List.of(new class_332.Drawn("[Right Button] Open  Chest", 82.0f, 180.0f, 0xFFFFE9A8)), drawn);
    }

    @Test
    void eachKindOfTargetGetsItsVerb() throws Exception {
        class_310 client = Game.start(null);
        Villager villager = new Villager();
        villager.name = "Villager";
        class_1496 horse = new class_1496();
        horse.name = "Horse";
        class_1542 item = new class_1542();
        item.stack = new class_1799("Apple");
        for (class_1297 entity : List.of(villager, horse, item)) entity.pos = new class_243(1.5D, 65.0D, 2.5D);

        Map<class_239, String> lines = Map.of(
                LEVER_HIT, "[Right Button] Use  Lever",
                new class_3966(villager), "[Right Button] Trade  Villager",
                new class_3966(horse), "[Right Button] Ride  Horse",
                new class_3966(item), "[Right Button] Pick up  Apple");
        // Map.of keeps no order, so each entry sets client.location itself and is checked alone.
        lines.forEach((hit, line) -> {
            client.location = hit;
            assertEquals(line, line(client));
        });
    }

    @Test
    void noHintForPlainBlocksFarTargetsOrWhileTheHudIsHiddenOrAScreenIsOpen() throws Exception {
        class_310 client = Game.start(null);
        Game.click(client, 3.5D, 65.0D, 2.5D, class_2350.field_11036, new class_2338(3, 64, 2));
        assertNull(line(client));

        client.field_1687.setBlock(new class_2338(7, 65, 7), new class_2269(), null);
        // The hit at (7.5, 65.5, 7.5) is about 9.9 blocks across from the player at (0.5, 65,
        // 0.5), past the default hint distance of 6 that StartTest expects.
        Game.click(client, 7.5D, 65.5D, 7.5D, class_2350.field_11036, new class_2338(7, 65, 7));
        assertNull(line(client));

        Game.click(client, 2.5D, 66.0D, 0.5D, class_2350.field_11036, Example.CHEST);
        client.field_1690.field_1842 = true;
        assertNull(line(client));
        // The HUD is restored first, so the last null comes from the open screen alone.
        client.field_1690.field_1842 = false;
        client.field_1755 = new class_437();
        assertNull(line(client));
    }

    @Test
    void theCrosshairTargetIsUsedWhileClickToMoveIsOff() throws Exception {
        class_310 client = Game.start(null);
        Game.click(client, 2.5D, 66.0D, 0.5D, class_2350.field_11036, Example.CHEST);
        // The chest click stays set while the crosshair is on the lever. Use Lever then shows that
        // the crosshair target wins once Mod.enabled is false.
        client.field_1765 = LEVER_HIT;
        Mod.enabled = false;

        assertEquals("[Right Button] Use  Lever", line(client));
    }

    /**
     * Only the first drawn line is read; null means nothing was drawn.
     */
    private static String line(class_310 client) {
        List<class_332.Drawn> drawn = client.renderHud(320, 240).drawn;
        return drawn.isEmpty() ? null : drawn.get(0).text();
    }
}

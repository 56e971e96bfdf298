/*
 * Checks the dust square drawn at a click-to-move target on each tick: particle count, centre,
 * side and colour. Example.tick returns only the particles that one tick added, and Example.square
 * measures them. The cases cover a repeated target that keeps growing, a moved target that
 * restarts, the switches that stop drawing, and how the height snaps to a surface in the hit's
 * column.
 */
package com.daldevan.clickmovemarker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cleannrooster.dungeons_iso.config.Config;
import com.cleannrooster.dungeons_iso.mod.Mod;

import host.Example;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class MarkerTest {
    private static final class_2338 FLOOR = new class_2338(3, 64, 2);

    @Test
    void aNewTargetDrawsASquareOnTheSurfaceInTheConfiguredColour() throws Exception {
        class_310 client = Game.start("{\"colors\": {\"ripple\": \"#3399FF\"}}");
        Game.click(client, 3.5D, 65.0D, 2.5D, class_2350.field_11036, FLOOR);

        Example.Square square = Example.square(Example.tick(client));
        assertEquals(24, square.count());
        // The x and z are the middle of block (3, 64, 2), and y is its top face at 65 plus 0.035.
        assertEquals("(3.500, 65.035, 2.500)", square.centre().toString());
        assertEquals(0.35D, square.side(), 0.03D);
        assertEquals(0x3399FF, square.rgb());
    }

    @Test
    void aRepeatedTargetKeepsItsSquareGrowingAndAMovedOneRestartsIt() throws Exception {
        class_310 client = Game.start(null);
        Game.click(client, 3.5D, 65.0D, 2.5D, class_2350.field_11036, FLOOR);
        Example.tick(client);
        // 200 ms pass so the square has visibly grown before the target is clicked again.
        Thread.sleep(200);

        // The hit moves 0.1 in x on the same block, so the square must keep its first centre at
        // 3.5 and go on growing past 0.6.
        Game.click(client, 3.6D, 65.0D, 2.5D, class_2350.field_11036, FLOOR);
        Example.Square repeated = Example.square(Example.tick(client));
        assertTrue(repeated.side() > 0.6D, "side " + repeated.side());
        assertEquals(3.5D, repeated.centre().field_1352, 1e-9);

        // A different block restarts at the first-tick size of about 0.35, centred on the new
        // block at x 5.5.
        Game.click(client, 5.5D, 65.0D, 2.5D, class_2350.field_11036, new class_2338(5, 64, 2));
        Example.Square moved = Example.square(Example.tick(client));
        assertEquals(0.35D, moved.side(), 0.03D);
        assertEquals(5.5D, moved.centre().field_1352, 1e-9);
    }

    @Test
    void nothingIsDrawnWhileClickToMoveOrTheMarkerIsOff() throws Exception {
        class_310 client = Game.start(null);
        Game.click(client, 3.5D, 65.0D, 2.5D, class_2350.field_11036, FLOOR);
        Mod.enabled = false;
        assertTrue(Example.tick(client).isEmpty());

        Mod.enabled = true;
        Config.GSON.instance().clickToMove = false;
        assertTrue(Example.tick(client).isEmpty());

        // A new game with enabled false in the file checks the marker's own switch, apart from
        // dungeons_iso's two flags.
        client = Game.start("{\"enabled\": false}");
        Game.click(client, 3.5D, 65.0D, 2.5D, class_2350.field_11036, FLOOR);
        assertTrue(Example.tick(client).isEmpty());
    }

    @Test
    void theMarkerSnapsToTheNearestSurfaceInTheHitsColumn() throws Exception {
        class_310 client = Game.start(null);
        // With this block on the floor, the column at (5, 5) has two surfaces: the floor top at 65
        // and the block's top at 67.
        client.field_1687.setBlock(new class_2338(5, 66, 5), new class_2248(), null);

        // A side hit keeps to surfaces below it, so it passes over the block's top at 67.
        assertEquals(65.035D, markerY(client, 5.0D, 66.5D, class_2350.field_11039), 1e-9);
        assertEquals(67.035D, markerY(client, 5.5D, 67.0D, class_2350.field_11036), 1e-9);
        // Nothing solid within reach of the hit.
        assertEquals(120.035D, markerY(client, 5.5D, 120.0D, class_2350.field_11036), 1e-9);
    }

    private static double markerY(class_310 client, double x, double y, class_2350 side) {
        // A tick with no hit comes between clicks, so each call's click is met as a new target and
        // its square is freshly measured.
        client.location = null;
        Example.tick(client);
        Game.click(client, x, y, 5.5D, side, new class_2338(5, 66, 5));
        return Example.square(Example.tick(client)).centre().field_1351;
    }
}

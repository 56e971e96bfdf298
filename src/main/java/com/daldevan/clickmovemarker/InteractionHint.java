/*
 * Builds and draws a one-line HUD label naming what using the block or entity under the cursor
 * would do. render runs its guard checks, then asks hintFor for a Hint. hintFor drops empty or
 * too-distant targets and dispatches to forEntity or forBlock. forBlock tries a screen-providing
 * block entity first, then the OPENABLE list, then USABLE, scanning each through matches. render
 * then joins a key binding's text, the translated verb and, optionally, the target name, and draws
 * the line scaled and horizontally centred.
 */
package com.daldevan.clickmovemarker;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_1542;
import net.minecraft.class_1688;
import net.minecraft.class_1690;
import net.minecraft.class_1915;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2272;
import net.minecraft.class_2275;
import net.minecraft.class_2286;
import net.minecraft.class_2304;
import net.minecraft.class_2309;
import net.minecraft.class_2323;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2362;
import net.minecraft.class_2387;
import net.minecraft.class_239;
import net.minecraft.class_2401;
import net.minecraft.class_2406;
import net.minecraft.class_2428;
import net.minecraft.class_2462;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3709;
import net.minecraft.class_3711;
import net.minecraft.class_3713;
import net.minecraft.class_3715;
import net.minecraft.class_3717;
import net.minecraft.class_3718;
import net.minecraft.class_3908;
import net.minecraft.class_3922;
import net.minecraft.class_3962;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4969;
import net.minecraft.class_5250;
import net.minecraft.class_5544;
import net.minecraft.class_7714;

/**
 * Small HUD label describing what using the targeted block or entity would do, e.g.
 * "[Right Click] Open" over a container or "Trade" over a merchant. The verb is derived from the
 * block/entity under the cursor by recognising a fixed set of vanilla types; anything unrecognised
 * shows no hint.
 *
 * <p>The verb string is a translation key so it localises with the rest of the mod.
 */
public final class InteractionHint {
    /**
     * Only static members are used, so instances are never created.
     */
    private InteractionHint() {}

    /** Block classes that "Open" applies to, checked via instanceof. */
    private static final List<Class<?>> OPENABLE = List.of(
            class_2323.class, class_2533.class, class_2349.class, class_2304.class,
            class_2199.class, class_2331.class, class_3713.class, class_2406.class,
            class_3717.class, class_3718.class, class_3711.class);

    /** Blocks with a primary "use" interaction worth labelling as just "Use". */
    private static final List<Class<?>> USABLE = List.of(
            class_2269.class, class_2401.class, class_2244.class, class_3709.class,
            class_3922.class, class_3962.class, class_2275.class, class_2387.class,
            class_2428.class, class_2462.class, class_2286.class, class_2309.class,
            class_2362.class, class_2272.class, class_4969.class, class_3715.class,
            class_7714.class, class_5544.class);

    /** What to display: a verb translation key plus an optional target name. */
    private record Hint(String verbKey, class_2561 name) {}

    /**
     * Each guard returns before any text is built, so nothing is drawn while the config, its hints
     * section, the enabled flag or the client fields checked here rule it out.
     */
    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        ClickMoveMarkerClient.MarkerConfig cfg = ClickMoveMarkerClient.getConfig();
        if (cfg == null || cfg.hints == null || !cfg.hints.enabled) return;
        if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) return;
        if (client.field_1755 != null) return;

        Hint hint = hintFor(client, cfg);
        if (hint == null) return;

        // The line is the bracketed key text in one style, then the verb in another, as in "[Right
        // Click] Open". The verb key goes through method_43471 so it resolves as a translation
        // key.
        String key = client.field_1690.field_1904.method_16007().getString();
        class_5250 line = class_2561.method_43470("[" + key + "] ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43471(hint.verbKey()).method_27692(class_124.field_1068));
        // The name is appended after two spaces, and method_27692 applies to that whole appended
        // piece. A null name, as forEntity can return, simply omits it.
        if (cfg.hints.showTargetName && hint.name() != null) {
            line.method_10852(class_2561.method_43470("  ").method_10852(hint.name()).method_27692(class_124.field_1080));
        }

        // Clamps the configured scale to 0.5–3.0, so 5 becomes 3 and 0.1 becomes 0.5.
        float scale = Math.max(0.5f, Math.min(3.0f, cfg.hints.scale));
        int textWidth = client.field_1772.method_27525(line);
        int screenW = context.method_51421();
        int screenH = context.method_51443();
        class_4587 matrices = context.method_51448();
        // This push is paired with the pop in the finally block, so an exception while drawing
        // cannot leave the translate and scale applied to later HUD rendering.
        matrices.method_22903();
        // Raise on z so the label draws above the rest of the HUD.
        matrices.method_46416(0.0f, 0.0f, 400.0f);
        matrices.method_22905(scale, scale, 1.0f);
        try {
            // Positions are in scaled space, so the screen size is divided by scale. With width
            // 854, scale 2 and a text width of 100, x is (427 - 100) / 2 = 163. For y, height 480
            // gives 240 + offsetY, the scaled bottom edge, so a negative offsetY lifts the label.
            int x = (int) ((screenW / scale - textWidth) / 2f);
            int y = (int) (screenH / scale) + cfg.hints.offsetY;
            // Falls back to 0xFFE9A8 when the configured colour does not parse, and ORs in
            // 0xFF000000 to force full alpha.
            context.method_27535(client.field_1772, line, x, y,
                    ClickMoveMarkerClient.parseHexColorOr(cfg.hints.colour, 0xFFE9A8) | 0xFF000000);
        } finally {
            matrices.method_22909();
        }
    }

    /**
     * Compares squared distances to avoid a square root. A maxDistance of 5 gives 25, so a hit at
     * squared distance 30 from the player's method_33571 point yields no hint.
     */
    private static Hint hintFor(class_310 client, ClickMoveMarkerClient.MarkerConfig cfg) {
        class_239 hit = ClickMoveMarkerClient.cursorTarget(client);
        // A null hit, or one whose type is field_1333, gives no hint.
        if (hit == null || hit.method_17783() == class_239.class_240.field_1333) return null;
        double maxDistSq = cfg.hints.maxDistance * cfg.hints.maxDistance;
        if (client.field_1724.method_33571().method_1025(hit.method_17784()) > maxDistSq) return null;

        if (hit instanceof class_3966 entityHit) {
            return forEntity(entityHit.method_17782());
        }
        if (hit instanceof class_3965 blockHit) {
            return forBlock(client.field_1687, blockHit.method_17777());
        }
        return null;
    }

    /**
     * The first matching check wins, so the order of these tests decides the verb for any entity
     * that matches several.
     */
    private static Hint forEntity(class_1297 entity) {
        if (entity == null) return null;
        class_2561 name = entity.method_5476();
        if (entity instanceof class_1542 item) {
            // The name comes from the stack returned by method_6983 rather than from the entity's
            // own display name.
            return new Hint("hint.clickmove_marker.pick_up", item.method_6983().method_7964());
        }
        if (entity instanceof class_1915) {
            return new Hint("hint.clickmove_marker.trade", name);
        }
        if (entity instanceof class_1496 || entity instanceof class_1690 || entity instanceof class_1688) {
            return new Hint("hint.clickmove_marker.ride", name);
        }
        if (entity instanceof class_1321 || entity instanceof class_1309) {
            return new Hint("hint.clickmove_marker.interact", name);
        }
        return null;
    }

    /**
     * Returns null when method_26215 reports the state, so no lookup is done for it.
     */
    private static Hint forBlock(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return null;
        class_2248 block = state.method_26204();
        class_2561 name = block.method_9518();

        // A block entity that provides a screen is enough to call it openable, even if not in the class list.
        if (state.method_31709()) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_3908) {
                return new Hint("hint.clickmove_marker.open", name);
            }
        }
        // OPENABLE is checked before USABLE, so a block matching both is labelled Open.
        if (matches(OPENABLE, block)) return new Hint("hint.clickmove_marker.open", name);
        if (matches(USABLE, block)) return new Hint("hint.clickmove_marker.use", name);
        return null;
    }

    /**
     * Uses isInstance, so subclasses of a listed type also match. An empty list returns false.
     */
    private static boolean matches(List<Class<?>> types, class_2248 block) {
        for (Class<?> type : types) {
            if (type.isInstance(block)) return true;
        }
        return false;
    }
}

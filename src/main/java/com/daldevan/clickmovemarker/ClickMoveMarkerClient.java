/*
 * Draws an expanding square of coloured particles around the spot targeted by the dungeons_iso
 * mod's click-to-move, and loads, clamps and saves the JSON settings that control it. Each client
 * tick reads the current target through reflection, starts a new ripple when the target has moved,
 * snaps its position to the closest block top in that column, and respawns the square at its
 * current size until durationMs has passed. The config sits in a volatile static field that only
 * ever holds sanitizeConfig output, so later code can rely on non-null sections and clamped
 * ranges. A HUD callback hands drawing to InteractionHint.
 */
package com.daldevan.clickmovemarker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_638;

import org.joml.Vector3f;

public class ClickMoveMarkerClient implements ClientModInitializer {
    /**
     * Pretty printing keeps the written config file readable and hand-editable; the same instance
     * reads and writes it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "clickmove-marker.json";
    /**
     * Copied into the config directory when no file exists yet, and parsed again as the fallback
     * when the file on disk can't be read or parsed.
     */
    private static final String DEFAULT_RESOURCE = "/clickmove-marker-default.json";

    /**
     * The tick handler copies this into a local once per tick, so a replacement by setConfig
     * partway through a tick doesn't change the settings that tick uses.
     */
    private static volatile MarkerConfig cfg;

    /**
     * Set to null whenever there is no target, so clicking the same spot again after a gap counts
     * as new and restarts the ripple.
     */
    private static DungeonsTarget lastTarget;
    /**
     * Never cleared; an old ripple simply stops being drawn once the age check in the tick handler
     * fails.
     */
    private static ActiveRipple activeRipple;

    @Override
    public void onInitializeClient() {
        cfg = loadConfig();

        HudRenderCallback.EVENT.register((ctx, tickCounter) -> InteractionHint.render(ctx));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // field_1687 is the class_638 world that snapping and spawning use, so nothing runs
            // until it and field_1724 exist.
            if (client == null || client.field_1687 == null || client.field_1724 == null) return;
            MarkerConfig cur = cfg;
            if (cur == null || !cur.enabled) return;

            long now = System.currentTimeMillis();

            DungeonsTarget target = tryGetDungeonsTarget(client);
            if (target == null) {
                lastTarget = null;
            } else if (isNewTarget(target, lastTarget)) {
                // The ripple's position is snapped once here and is not re-snapped on later ticks.
                activeRipple = new ActiveRipple(snapToGround(client, target, cur), now);
                lastTarget = target;
            }

            // Inclusive age check: with the default 850 ms the square is respawned on every tick
            // while the ripple is at most 850 ms old.
            if (activeRipple != null && now - activeRipple.startedMs <= cur.durationMs) {
                spawnSquareRipple(client, activeRipple, now, cur);
            }
        });
    }

    public static MarkerConfig getConfig() {
        return cfg;
    }

    /**
     * Values are clamped before being stored and written, so callers such as the settings screen
     * may pass out-of-range numbers.
     */
    public static void setConfig(MarkerConfig newCfg) {
        cfg = sanitizeConfig(newCfg);
        saveConfig(cfg);
    }

    /**
     * Returns null when click-to-move is off, when the client doesn't implement the accessor, or
     * when any reflective step throws. The hit type decides preferBelow.
     */
    private static DungeonsTarget tryGetDungeonsTarget(class_310 client) {
        if (!isDungeonsClickToMoveEnabled()) return null;
        try {
            Class<?> accessor = Class.forName("com.cleannrooster.dungeons_iso.api.MinecraftClientAccessor");
            if (!accessor.isInstance(client)) return null;

            Object originalObj = accessor.getMethod("getOriginalLocation").invoke(client);
            Object locationObj = accessor.getMethod("getLocation").invoke(client);
            if (!(originalObj instanceof class_243 original) || !(locationObj instanceof class_239 hit)) return null;

            if (hit instanceof class_3966 entityHit) {
                class_1297 entity = entityHit.method_17782();
                return new DungeonsTarget(entity.method_19538(), original, true);
            }
            if (hit instanceof class_3965 blockHit) {
                // Only a block hit on the field_11036 face turns preferBelow off, which lets the
                // snap pick a block top higher than the hit point; entity hits and other faces
                // keep it on.
                return new DungeonsTarget(blockHit.method_17784(), original, blockHit.method_17780() != class_2350.field_11036);
            }
            return new DungeonsTarget(hit.method_17784(), original, true);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Uses the accessor's getLocation while click-to-move is active and falls back to the client's
     * own field_1765 whenever that path is off or fails.
     */
    static class_239 cursorTarget(class_310 client) {
        if (isDungeonsClickToMoveEnabled()) {
            try {
                Class<?> accessor = Class.forName("com.cleannrooster.dungeons_iso.api.MinecraftClientAccessor");
                if (accessor.isInstance(client)) {
                    Object location = accessor.getMethod("getLocation").invoke(client);
                    if (location instanceof class_239 hit) return hit;
                }
            } catch (Throwable ignored) {
            }
        }
        return client.field_1765;
    }

    // Reads the dungeons_iso settings reflectively; if they can't be read, the mod is assumed to be active.
    private static boolean isDungeonsClickToMoveEnabled() {
        // Returns early when the mod isn't installed, so no reflection is attempted.
        if (!FabricLoader.getInstance().isModLoaded("dungeons_iso")) return false;
        try {
            Class<?> mod = Class.forName("com.cleannrooster.dungeons_iso.mod.Mod");
            Field enabled = mod.getField("enabled");
            if (!enabled.getBoolean(null)) return false;

            Class<?> config = Class.forName("com.cleannrooster.dungeons_iso.config.Config");
            Object handler = config.getField("GSON").get(null);
            Object instance = handler.getClass().getMethod("instance").invoke(handler);
            // The Config class's GSON handler yields the live settings object through instance(),
            // and clickToMove is read from that object.
            return config.getField("clickToMove").getBoolean(instance);
        } catch (Throwable ignored) {
            return true;
        }
    }

    /**
     * A target counts as new when method_1025 between either point and its previous value exceeds
     * 0.0625; smaller changes leave the running ripple alone.
     */
    private static boolean isNewTarget(DungeonsTarget target, DungeonsTarget prev) {
        if (prev == null) return true;
        if (target.original.method_1025(prev.original) > 0.0625D) return true;
        return target.rawPos.method_1025(prev.rawPos) > 0.0625D;
    }

    private static class_243 snapToGround(class_310 client, DungeonsTarget target, MarkerConfig cfg) {
        class_638 world = client.field_1687;
        class_243 raw = target.rawPos;
        if (world == null) return raw.method_1031(0.0D, cfg.ripple.yOffset, 0.0D);

        int x = class_3532.method_15357(raw.field_1352);
        int z = class_3532.method_15357(raw.field_1350);
        int baseY = class_3532.method_15357(raw.field_1351);
        int minY = world.method_31607();
        int maxY = world.method_31600() - 1;
        // Example: raw y 64.3 floors to 64, so with the defaults (up 3, down 32) the scan runs
        // from y 67 down to y 32, both ends clamped inside the world's height range.
        int startY = class_3532.method_15340(baseY + cfg.ground.searchUpBlocks, minY, maxY);
        int endY = class_3532.method_15340(baseY - cfg.ground.searchDownBlocks, minY, maxY);

        class_243 best = null;
        double bestScore = Double.MAX_VALUE;

        class_2338.class_2339 pos = new class_2338.class_2339();
        // Scans top-down and scores each non-empty collision shape by the distance between its top
        // and the raw y. A strict less-than keeps the higher block on ties.
        for (int y = startY; y >= endY; y--) {
            pos.method_10103(x, y, z);
            class_2680 state = world.method_8320(pos);
            class_265 shape = state.method_26220(world, pos);
            if (shape.method_1110()) continue;

            double topY = y + shape.method_1105(class_2350.class_2351.field_11052);
            // Example: raw y 64.0 with a full block at 64 gives topY 65.0, which is skipped
            // because it exceeds 64.15; the full block at 63 gives topY 64.0 and scores 0.
            if (target.preferBelow && topY > raw.field_1351 + 0.15D) continue;

            double score = Math.abs(topY - raw.field_1351);
            if (score < bestScore) {
                bestScore = score;
                best = new class_243(raw.field_1352, topY + cfg.ripple.yOffset, raw.field_1350);
            }
        }

        // When no block in the range has a collision shape, the raw point plus yOffset is used.
        return best != null ? best : raw.method_1031(0.0D, cfg.ripple.yOffset, 0.0D);
    }

    /**
     * Each of the four edges gets samples+1 evenly spaced points, so every corner is spawned
     * twice.
     */
    private static void spawnSquareRipple(class_310 client, ActiveRipple ripple, long now, MarkerConfig cfg) {
        double half = halfSizeAt(cfg, now - ripple.startedMs);
        // Example with defaults at age 500 ms: side is 0.35 + 1.45 × 0.5 = 1.075, half is 0.5375
        // and samples is ceil(1.075 × 12) = 13, giving 14 points per edge and 56 particles that
        // tick.
        int samples = samplesPerEdge(cfg, half);
        float particleSize = Math.max(0.05f, cfg.ripple.particleSize * cfg.globalScale);
        class_2390 particle = new class_2390(rgbToVec(rippleRgb(cfg)), particleSize);

        for (int i = 0; i <= samples; i++) {
            double t = (double) i / samples;
            double v = class_3532.method_16436(t, -half, half);

            spawnParticle(client, particle, ripple.pos.field_1352 + v, ripple.pos.field_1351, ripple.pos.field_1350 - half, cfg);
            spawnParticle(client, particle, ripple.pos.field_1352 + v, ripple.pos.field_1351, ripple.pos.field_1350 + half, cfg);
            spawnParticle(client, particle, ripple.pos.field_1352 - half, ripple.pos.field_1351, ripple.pos.field_1350 + v, cfg);
            spawnParticle(client, particle, ripple.pos.field_1352 + half, ripple.pos.field_1351, ripple.pos.field_1350 + v, cfg);
        }
    }

    private static void spawnParticle(class_310 client, class_2394 particle, double x, double y, double z, MarkerConfig cfg) {
        // Horizontal velocity is zero; upwardSpeed is the only motion given to the particle.
        client.field_1687.method_8406(particle, x, y, z, 0.0D, cfg.ripple.upwardSpeed, 0.0D);
    }

    /**
     * A negative age counts as zero, globalScale is floored at 0.10, and the half size never drops
     * below 0.02.
     */
    static double halfSizeAt(MarkerConfig cfg, long ageMs) {
        double ageSeconds = Math.max(0L, ageMs) / 1000.0D;
        double side = cfg.ripple.initialSize + cfg.ripple.expansionSpeed * ageSeconds;
        return Math.max(0.02D, side * 0.5D * Math.max(0.10f, cfg.globalScale));
    }

    /**
     * The side is floored at 0.04 and the count at 4, so even a tiny square keeps visible edges.
     */
    static int samplesPerEdge(MarkerConfig cfg, double halfSize) {
        double side = Math.max(0.04D, halfSize * 2.0D);
        return Math.max(4, (int) Math.ceil(side * cfg.ripple.particlesPerBlock));
    }

    /**
     * rawPos is the hit point, original is the accessor's original location, and preferBelow
     * rejects block tops more than 0.15 above the hit point.
     */
    private record DungeonsTarget(class_243 rawPos, class_243 original, boolean preferBelow) {}
    private record ActiveRipple(class_243 pos, long startedMs) {}

    /**
     * Errors fall back to the bundled resource and then to built-in defaults. A broken file on
     * disk is left as it is.
     */
    private static MarkerConfig loadConfig() {
        try {
            Path dir = FabricLoader.getInstance().getConfigDir();
            Files.createDirectories(dir);
            Path path = dir.resolve(CONFIG_FILE);
            if (!Files.exists(path)) {
                try (InputStream in = ClickMoveMarkerClient.class.getResourceAsStream(DEFAULT_RESOURCE)) {
                    if (in != null) {
                        Files.copy(in, path);
                    } else {
                        Files.writeString(path, GSON.toJson(MarkerConfig.defaults()), StandardCharsets.UTF_8);
                    }
                }
            }
            // Gson yields null for an empty file, and sanitizeConfig turns that into defaults.
            return sanitizeConfig(GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), MarkerConfig.class));
        } catch (IOException | JsonSyntaxException e) {
            try (InputStream in = ClickMoveMarkerClient.class.getResourceAsStream(DEFAULT_RESOURCE)) {
                if (in != null) {
                    return sanitizeConfig(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), MarkerConfig.class));
                }
            } catch (IOException ignored) {
            }
            return sanitizeConfig(MarkerConfig.defaults());
        }
    }

    /**
     * Write failures are ignored; the in-memory config stays in effect.
     */
    private static void saveConfig(MarkerConfig cfg) {
        try {
            Path dir = FabricLoader.getInstance().getConfigDir();
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(CONFIG_FILE), GSON.toJson(cfg), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    /**
     * Mutates and returns the object it is given. Sections missing from the JSON arrive as null
     * and are replaced with fresh defaults.
     */
    private static MarkerConfig sanitizeConfig(MarkerConfig c) {
        if (c == null) c = MarkerConfig.defaults();
        if (c.colors == null) c.colors = new MarkerConfig.Colors();
        if (c.ripple == null) c.ripple = new MarkerConfig.Ripple();
        if (c.ground == null) c.ground = new MarkerConfig.Ground();
        if (c.hints == null) c.hints = new MarkerConfig.Hints();

        c.durationMs = Math.max(50, Math.min(10000, c.durationMs));
        c.globalScale = class_3532.method_15363(c.globalScale, 0.1f, 5.0f);

        c.ripple.initialSize = class_3532.method_15350(c.ripple.initialSize, 0.05D, 5.0D);
        c.ripple.expansionSpeed = class_3532.method_15350(c.ripple.expansionSpeed, 0.05D, 10.0D);
        c.ripple.particleSize = class_3532.method_15363(c.ripple.particleSize, 0.05f, 5.0f);
        c.ripple.particlesPerBlock = class_3532.method_15340(c.ripple.particlesPerBlock, 2, 80);
        c.ripple.yOffset = class_3532.method_15350(c.ripple.yOffset, 0.001D, 0.25D);
        c.ripple.upwardSpeed = class_3532.method_15350(c.ripple.upwardSpeed, 0.0D, 0.1D);

        c.ground.searchUpBlocks = class_3532.method_15340(c.ground.searchUpBlocks, 0, 16);
        c.ground.searchDownBlocks = class_3532.method_15340(c.ground.searchDownBlocks, 1, 96);

        c.hints.offsetY = class_3532.method_15340(c.hints.offsetY, -200, 200);
        c.hints.scale = class_3532.method_15363(c.hints.scale, 0.5f, 3.0f);
        c.hints.maxDistance = class_3532.method_15350(c.hints.maxDistance, 1.0D, 64.0D);

        // Legacy "ring" colour fields are migrated into the ripple colour and then cleared.
        int rgb = c.colors.rippleRgb != null
                ? c.colors.rippleRgb
                : parseHexColorOr(c.colors.ripple, parseHexColorOr(c.colors.ring, c.colors.ringRgb != null ? c.colors.ringRgb : 0xF6B35B));
        // Precedence is rippleRgb, then the ripple hex string, then the ring hex string, then
        // ringRgb, then 0xF6B35B. For example, with only ring "#00FF00" set, the result is
        // 0x00FF00 and ripple becomes "#00FF00".
        c.colors.rippleRgb = rgb & 0xFFFFFF;
        c.colors.ripple = toHex(c.colors.rippleRgb);

        c.colors.ringRgb = null;
        c.colors.ring = null;
        return c;
    }

    /**
     * Accepts an optional "#" and/or "0x" prefix followed by exactly six hex digits. "#ABC" has
     * three digits after stripping, so it returns the fallback.
     */
    static int parseHexColorOr(String s, int fallback) {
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

    static int rippleRgb(MarkerConfig cfg) {
        // Falls back to the built-in colour when colors or rippleRgb is null.
        return cfg.colors != null && cfg.colors.rippleRgb != null ? (cfg.colors.rippleRgb & 0xFFFFFF) : 0xF6B35B;
    }

    static String toHex(int rgb) {
        // Example: 0xF6B35B formats as "#F6B35B", using upper-case letters and zero padding to six
        // digits.
        return String.format("#%06X", rgb & 0xFFFFFF);
    }

    private static Vector3f rgbToVec(int rgb) {
        // Each 8-bit channel is scaled into 0..1; for example 0xF6 gives 246 / 255 ≈ 0.965.
        float r = ((rgb >> 16) & 255) / 255.0f;
        float g = ((rgb >> 8) & 255) / 255.0f;
        float b = (rgb & 255) / 255.0f;
        return new Vector3f(r, g, b);
    }

    /**
     * Gson builds this through its no-arg constructor, so keys missing from the JSON keep these
     * field defaults.
     */
    public static class MarkerConfig {
        public boolean enabled = true;
        public long durationMs = 850;
        public float globalScale = 1.0f;

        public Colors colors = new Colors();
        public Ripple ripple = new Ripple();
        public Ground ground = new Ground();
        public Hints hints = new Hints();

        public static MarkerConfig defaults() {
            return new MarkerConfig();
        }

        /**
         * After sanitizeConfig, rippleRgb and ripple hold the same colour and both ring fields are
         * null; the ring fields are only read as fallbacks.
         */
        public static class Colors {
            public Integer rippleRgb = null;
            public String ripple = null;
            public Integer ringRgb = null;
            public String ring = null;
        }

        public static class Ripple {
            public double initialSize = 0.35D;
            public double expansionSpeed = 1.45D;
            public float particleSize = 0.75f;
            public int particlesPerBlock = 12;
            public double yOffset = 0.035D;
            public double upwardSpeed = 0.0D;
        }

        public static class Ground {
            public int searchUpBlocks = 3;
            public int searchDownBlocks = 32;
        }

        public static class Hints {
            public boolean enabled = true;
            public boolean showTargetName = true;
            public int offsetY = -60;
            public float scale = 1.0f;
            /**
             * Stored as the raw string; nothing here parses or checks it.
             */
            public String colour = "#FFE9A8";
            public double maxDistance = 6.0D;
        }
    }
}

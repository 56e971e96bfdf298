package com.daldevan.clickmovemarker;

import com.cleannrooster.dungeons_iso.config.Config;
import com.cleannrooster.dungeons_iso.mod.Mod;

import host.Example;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/** Starts the mod as the game does, fresh for each test. */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("clickmove-marker.json");

    private Game() {}

    /**
     * A new game on the example's world, with click-to-move on and the given config file (none
     * when null). The marker's state from an earlier test is cleared, as a new game has none.
     */
    static class_310 start(String configJson) throws Exception {
        for (String name : new String[] {"lastTarget", "activeRipple"}) {
            Field field = ClickMoveMarkerClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Mod.enabled = true;
        Config.GSON.instance().clickToMove = true;
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (configJson != null) Files.writeString(CONFIG, configJson);
        return Example.start(Example.world());
    }

    /** A dungeons_iso click on a block's side at this point. */
    static void click(class_310 client, double x, double y, double z, class_2350 side, class_2338 block) {
        client.originalLocation = new class_243(x, y, z);
        client.location = new class_3965(client.originalLocation, side, block);
    }
}

// Example host: plays the game and its loader around the mod. It builds a small world, loads the
// mod through its fabric.mod.json, clicks, draws the HUD and edits the config on the mod's screen.
package host;

import com.cleannrooster.dungeons_iso.mod.Mod;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_638;

public final class Example {
    public static final class_2338 CHEST = new class_2338(2, 65, 0);
    public static final class_2338 LEVER = new class_2338(-2, 65, 0);

    /** What a tick's particles draw: how many, the square's centre and side, and its colour. */
    public record Square(int count, class_243 centre, double side, int rgb) {}

    private static class ChestEntity extends class_2586 implements class_3908 {}

    private Example() {}

    public static void main(String[] args) throws Exception {
        class_638 world = world();
        class_310 client = start(world);
        Mod.enabled = true;

        class_243 click = new class_243(3.5D, 65.0D, 2.5D);
        System.out.println("Click-to-move on the floor at " + click);
        client.originalLocation = click;
        client.location = new class_3965(click, class_2350.field_11036, new class_2338(3, 64, 2));
        for (int tick = 1; tick <= 3; tick++) {
            Square square = square(tick(client));
            System.out.printf("tick %d: %d particles, centre %s, side %.3f, colour #%06X%n",
                    tick, square.count(), square.centre(), square.side(), square.rgb());
            Thread.sleep(50);
        }

        client.location = new class_3965(new class_243(2.5D, 66.0D, 0.5D), class_2350.field_11036, CHEST);
        for (class_332.Drawn line : client.renderHud(320, 240).drawn) {
            System.out.printf("HUD over the chest: \"%s\" at (%.0f, %.0f) in #%08X%n", line.text(), line.x(), line.y(), line.colour());
        }

        ConfigScreen screen = configScreen();
        screen.entry("General", "Ripple duration (ms)").type("1200");
        screen.entry("Square Ripple", "Color (#RRGGBB)").type("#3399FF");
        System.out.println("Config screen saved: " + screen.save());
        System.out.println(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("clickmove-marker.json")));
    }

    /** A stone floor at y 64, a chest and a lever on it. */
    public static class_638 world() {
        class_638 world = new class_638(-64, 320);
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) world.setBlock(new class_2338(x, 64, z), new class_2248().named("Stone"), null);
        }
        world.setBlock(CHEST, new class_2248().named("Chest"), new ChestEntity());
        world.setBlock(LEVER, new class_2269().named("Lever"), null);
        return world;
    }

    /**
     * Starts the game on this world, as its loader does: new tick and HUD listeners only, a
     * player at (0.5, 65, 0.5), and the mod's client entrypoints from the fabric.mod.json files.
     */
    public static class_310 start(class_638 world) {
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        HudRenderCallback.EVENT.listeners().clear();
        class_1297 player = new class_1297();
        player.pos = new class_243(0.5D, 65.0D, 0.5D);
        player.eyeHeight = 1.62D;
        class_310 client = new class_310(world, player);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return client;
    }

    /** Opens the config screen of the mod's modmenu entrypoint, as Mod Menu does. */
    public static ConfigScreen configScreen() {
        ModMenuApi menu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        return (ConfigScreen) menu.getModConfigScreenFactory().create(null);
    }

    /** Runs one client tick and returns the particles it added. */
    public static List<class_1937.Particle> tick(class_310 client) {
        List<class_1937.Particle> particles = client.field_1687.particles;
        int before = particles.size();
        client.tick();
        return List.copyOf(particles.subList(before, particles.size()));
    }

    public static Square square(List<class_1937.Particle> particles) {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minZ = Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
        for (class_1937.Particle p : particles) {
            minX = Math.min(minX, p.pos().field_1352);
            maxX = Math.max(maxX, p.pos().field_1352);
            minZ = Math.min(minZ, p.pos().field_1350);
            maxZ = Math.max(maxZ, p.pos().field_1350);
        }
        class_243 centre = new class_243((minX + maxX) / 2, particles.get(0).pos().field_1351, (minZ + maxZ) / 2);
        class_2390 dust = (class_2390) particles.get(0).effect();
        int rgb = Math.round(dust.color.x * 255) << 16 | Math.round(dust.color.y * 255) << 8 | Math.round(dust.color.z * 255);
        return new Square(particles.size(), centre, maxX - minX, rgb);
    }
}

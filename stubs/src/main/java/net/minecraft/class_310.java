// Stand-in for Minecraft's game client. As dungeons_iso does in the game, it implements that mod's
// accessor; the host sets the click-to-move locations, runs ticks and draws HUD frames.
package net.minecraft;

import com.cleannrooster.dungeons_iso.api.MinecraftClientAccessor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 implements MinecraftClientAccessor {
    private static class_310 instance;

    public class_638 field_1687;
    public class_1297 field_1724;
    public class_239 field_1765;
    public class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_327 field_1772 = new class_327();
    public class_243 originalLocation;
    public class_239 location;

    public class_310(class_638 world, class_1297 player) {
        field_1687 = world;
        field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    @Override
    public class_243 getOriginalLocation() {
        return originalLocation;
    }

    @Override
    public class_239 getLocation() {
        return location;
    }

    /** Ends one client tick: Fabric API's END_CLIENT_TICK listeners run. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(this));
    }

    /** Draws one HUD frame of the given scaled size and returns its draw context. */
    public class_332 renderHud(int width, int height) {
        class_332 context = new class_332(width, height);
        class_9779 tickCounter = new class_9779();
        HudRenderCallback.EVENT.listeners().forEach(l -> l.onHudRender(context, tickCounter));
        return context;
    }
}

// Stand-in for dungeons_iso's accessor, which that mod makes the game client implement.
package com.cleannrooster.dungeons_iso.api;

import net.minecraft.class_239;
import net.minecraft.class_243;

public interface MinecraftClientAccessor {
    class_243 getOriginalLocation();

    class_239 getLocation();
}

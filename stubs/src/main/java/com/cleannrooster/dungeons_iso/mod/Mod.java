// Stand-in for dungeons_iso's main class: whether its isometric mode is on (off until the host
// turns it on).
package com.cleannrooster.dungeons_iso.mod;

public class Mod {
    public static boolean enabled;
}

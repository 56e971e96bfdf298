// Stand-in for Minecraft's dust particle: a colour of 0..1 channels and a size.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    public final Vector3f color;
    public final float size;

    public class_2390(Vector3f color, float size) {
        this.color = color;
        this.size = size;
    }
}

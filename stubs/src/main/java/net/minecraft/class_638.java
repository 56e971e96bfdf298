// Stand-in for Minecraft's client world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(int bottomY, int topY) {
        super(bottomY, topY);
    }
}

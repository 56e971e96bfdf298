// Stand-in for Minecraft's item entity: an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1799 stack;

    public class_1799 method_6983() {
        return stack;
    }
}

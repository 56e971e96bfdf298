// Stand-in for Minecraft's block position, with its mutable form class_2339; both are equal when
// their coordinates are.
package net.minecraft;

public class class_2338 {
    private int x;
    private int y;
    private int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Always copies, even for an immutable position; Minecraft's returns the same instance then.
     */
    public class_2338 immutable() {
        return new class_2338(x, y, z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            ((class_2338) this).x = x;
            ((class_2338) this).y = y;
            ((class_2338) this).z = z;
            return this;
        }
    }
}

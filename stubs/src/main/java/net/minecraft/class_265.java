// Stand-in for Minecraft's collision shape: empty, or the highest point it reaches along x, y and z
// within its block (a full cube reaches 1 on each, a bottom slab 0.5 on y).
package net.minecraft;

public class class_265 {
    public static final class_265 EMPTY = new class_265((double[]) null);
    public static final class_265 FULL = new class_265(1.0D, 1.0D, 1.0D);

    private final double[] max;

    public class_265(double... max) {
        this.max = max;
    }

    public boolean method_1110() {
        return max == null;
    }

    public double method_1105(class_2350.class_2351 axis) {
        return max[axis.ordinal()];
    }
}

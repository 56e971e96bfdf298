// Stand-in for Minecraft's math helpers: floor, clamps and lerp.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }

    public static float method_15363(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    public static double method_15350(double value, double min, double max) {
        return Math.min(max, Math.max(min, value));
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}

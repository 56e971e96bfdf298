// Stand-in for Minecraft's 3D vector.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public double method_1025(class_243 o) {
        double dx = field_1352 - o.field_1352, dy = field_1351 - o.field_1351, dz = field_1350 - o.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    @Override
    public String toString() {
        // Rounds each coordinate to three decimals in this stub, while Minecraft's vector prints
        // them in full.
        return String.format("(%.3f, %.3f, %.3f)", field_1352, field_1351, field_1350);
    }
}

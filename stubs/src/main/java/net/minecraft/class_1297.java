// Stand-in for Minecraft's entity: a name, a position and an eye height, all set by the host.
package net.minecraft;

public class class_1297 {
    public String name = "Entity";
    public class_243 pos = new class_243(0.0D, 0.0D, 0.0D);
    public double eyeHeight;

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_33571() {
        return pos.method_1031(0.0D, eyeHeight, 0.0D);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }
}

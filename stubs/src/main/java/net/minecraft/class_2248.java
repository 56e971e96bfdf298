// Stand-in for Minecraft's block type: a name and a collision shape, a full cube unless the host
// sets another.
package net.minecraft;

public class class_2248 {
    public String name = "Block";
    public class_265 shape = class_265.FULL;

    public class_2248 named(String name) {
        this.name = name;
        return this;
    }

    public class_2561 method_9518() {
        return class_2561.method_43470(name);
    }
}

// Stand-in for Minecraft's key binding, reduced to the label of the key it is bound to.
package net.minecraft;

public class class_304 {
    private final String boundKey;

    public class_304(String boundKey) {
        this.boundKey = boundKey;
    }

    public class_2561 method_16007() {
        return class_2561.method_43470(boundKey);
    }
}

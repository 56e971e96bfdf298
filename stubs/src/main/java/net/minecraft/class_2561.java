// Stand-in for Minecraft's text: a literal or a translatable part, then the parts appended to it.
package net.minecraft;

public interface class_2561 {
    /** The whole text, translatable parts resolved. */
    String getString();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }
}

// Stand-in for Minecraft's text formatting: gray and white.
package net.minecraft;

public enum class_124 {
    field_1080, field_1068
}

// Stand-in for Minecraft's options: whether the HUD is hidden, and the use key (the right button
// unless the host rebinds it).
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public class_304 field_1904 = new class_304("Right Button");
}

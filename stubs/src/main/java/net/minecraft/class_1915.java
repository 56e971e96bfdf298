// Stand-in for Minecraft's the merchant interface.
package net.minecraft;

public interface class_1915 {}

// Stand-in for Minecraft's merchant interface.
package net.minecraft;

public interface class_1915 {}

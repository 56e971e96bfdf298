// Stand-in for Minecraft's interface of a block entity that opens a screen.
package net.minecraft;

public interface class_3908 {}

// Stand-in for Minecraft's a particle effect.
package net.minecraft;

public interface class_2394 {}

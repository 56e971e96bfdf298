// Stand-in for Minecraft's a screen.
package net.minecraft;

public class class_437 {}

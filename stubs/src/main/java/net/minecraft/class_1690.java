// Stand-in for Minecraft's boat.
package net.minecraft;

public class class_1690 extends class_1297 {}

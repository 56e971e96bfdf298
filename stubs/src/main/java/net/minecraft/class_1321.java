// Stand-in for Minecraft's a tameable entity.
package net.minecraft;

public class class_1321 extends class_1309 {}

// Stand-in for Minecraft's tameable entity.
package net.minecraft;

public class class_1321 extends class_1309 {}

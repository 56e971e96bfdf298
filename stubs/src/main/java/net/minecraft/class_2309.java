// Stand-in for one of Minecraft's block types, one that InteractionHint says is used.
package net.minecraft;

public class class_2309 extends class_2248 {}

// Stand-in for one of Minecraft's block types, one that InteractionHint says opens.
package net.minecraft;

public class class_2199 extends class_2248 {}

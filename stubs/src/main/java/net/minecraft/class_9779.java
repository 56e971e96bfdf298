// Stand-in for Minecraft's tick counter handed to HUD listeners.
package net.minecraft;

public class class_9779 {}

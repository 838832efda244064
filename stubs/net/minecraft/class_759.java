// Stand-in for Minecraft's HeldItemRenderer (intermediary class_759), for running the mod here.
package net.minecraft;

public class class_759 {
}

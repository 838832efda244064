// Stand-in for Minecraft's EntityModel (intermediary class_583), for running the mod here.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
}

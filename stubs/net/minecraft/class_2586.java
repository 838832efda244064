// Stand-in for Minecraft's BlockEntity (intermediary class_2586), for running the mod here.
package net.minecraft;

public abstract class class_2586 {
}

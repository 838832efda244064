// Stand-in for Minecraft's EntityAttribute (intermediary class_1320), for running the mod here.
package net.minecraft;

public class class_1320 {
}

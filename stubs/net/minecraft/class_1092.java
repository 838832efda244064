// Stand-in for Minecraft's BakedModelManager (intermediary class_1092), for running the mod here.
package net.minecraft;

public class class_1092 {
}

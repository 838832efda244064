// Stand-in for Minecraft's SpawnGroup (intermediary class_1311), for running the mod here.
package net.minecraft;

public enum class_1311 {
    field_6294
}

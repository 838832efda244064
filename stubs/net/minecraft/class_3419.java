// Stand-in for Minecraft's SoundCategory (intermediary class_3419), for running the mod here.
package net.minecraft;

/**
 * Holds one constant; Minecraft's enum has several.
 */
public enum class_3419 {
    field_15248
}

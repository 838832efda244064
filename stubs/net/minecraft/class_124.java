// Stand-in for Minecraft's Formatting (intermediary class_124), for running the mod here.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1065, field_1067, field_1068, field_1080
}

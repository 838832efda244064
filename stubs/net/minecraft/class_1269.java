// Stand-in for Minecraft's ActionResult (intermediary class_1269), for running the mod here.
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5811
}

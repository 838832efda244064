// Stand-in for Minecraft's DamageSources (intermediary class_8109), for running the mod here.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48794() {
        return new class_1282(null);
    }
}

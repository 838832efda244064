// Stand-in for Minecraft's EntityAttributes (intermediary class_5134), for running the mod here.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = new class_6880.class_6883<>(class_2960.method_60655("minecraft", "generic.max_health"), new class_1320());
    public static final class_6880<class_1320> field_23721 = new class_6880.class_6883<>(class_2960.method_60655("minecraft", "generic.attack_damage"), new class_1320());
}

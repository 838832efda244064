// Stand-in for Minecraft's ParticleTypes (intermediary class_2398), for running the mod here.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11220 = new class_2400("totem_of_undying");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11201 = new class_2400("heart");
    public static final class_2400 field_29644 = new class_2400("electric_spark");
    public static final class_2400 field_11249 = new class_2400("witch");
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_11207 = new class_2400("end_rod");
}

// Stand-in for Minecraft's Blocks (intermediary class_2246), for running the mod here.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", 0.0F);
    public static final class_2248 field_10340 = new class_2248("stone", 1.5F);
    public static final class_2248 field_10343 = new class_2248("cobweb", 4.0F);
    public static final class_2248 field_10036 = new class_2248("fire", 0.0F);
    public static final class_2248 field_31037 = new class_2248("light", -1.0F);
}

// Stand-in for Minecraft's Items (intermediary class_1802), for running the mod here.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "air"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8371 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "iron_sword"), new class_1792(new class_1792.class_1793()));
}

// Stand-in for Minecraft's SoundEvents (intermediary class_3417), for running the mod here.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14931 = class_2378.method_10230(class_7923.field_41172,
            class_2960.method_60655("minecraft", "item.totem.use"), class_3414.method_47908(class_2960.method_60655("minecraft", "item.totem.use")));
}

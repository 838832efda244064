// Stand-in for Minecraft's Registries (intermediary class_7923), for running the mod here.
package net.minecraft;

public final class class_7923 {
    /**
     * Start empty, with none of Minecraft's vanilla entries registered.
     */
    public static final class_2378<class_3414> field_41172 = new class_2370<>(null);
    public static final class_2378<class_1291> field_41174 = new class_2370<>(null);
    public static final class_7922<class_2248> field_41175 = new class_2370<>(class_2960.method_60655("minecraft", "air"));
    public static final class_7922<class_1299<?>> field_41177 = new class_2370<>(null);
    public static final class_7922<class_1792> field_41178 = new class_2370<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1761> field_44687 = new class_2370<>(null);
}

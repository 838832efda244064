// Stand-in for Minecraft's Block (intermediary class_2248), for running the mod here.
package net.minecraft;

public class class_2248 {
    public final class_2960 id;
    final float hardness;
    private final class_2680 defaultState = new class_2680(this);

    class_2248(String name, float hardness) {
        this.id = class_2960.method_60655("minecraft", name);
        this.hardness = hardness;
        class_2378.method_10230(class_7923.field_41175, id, this);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}

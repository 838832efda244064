// Stand-in for Minecraft's ZombieEntity (intermediary class_1642), for running the mod here.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26940() {
        return new class_5132.class_5133().add(class_5134.field_23716, 20.0).add(class_5134.field_23721, 3.0);
    }

    protected boolean method_7216() {
        return true;
    }

    protected boolean method_7209() {
        return true;
    }
}

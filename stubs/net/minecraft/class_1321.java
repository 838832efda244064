// Stand-in for Minecraft's TameableEntity (intermediary class_1321), for running the mod here.
package net.minecraft;

public abstract class class_1321 extends class_1314 {
    public class_1657 owner;
    public boolean tamed;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public void method_6170(class_1657 player) {
        owner = player;
    }

    public void method_6173(boolean tamed, boolean updateAttributes) {
        this.tamed = tamed;
    }
}

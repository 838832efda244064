// Stand-in for Minecraft's PlayerEntity (intermediary class_1657), for running the mod here.
package net.minecraft;

/**
 * Spectator state is a plain public field here, unlike Minecraft, where whether a player is a
 * spectator comes from their game mode.
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final String name;
    public boolean spectator;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    private int slotOf(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.selectedSlot;
            case field_6171 -> class_1661.OFF_HAND_SLOT;
            default -> 34 + slot.ordinal();
        };
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slotOf(slot));
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.setStack(slotOf(slot), stack);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }
}

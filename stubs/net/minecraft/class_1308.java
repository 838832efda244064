// Stand-in for Minecraft's MobEntity (intermediary class_1308), for running the mod here.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    /**
     * This starts true in this stub, while Minecraft's mobs start with loot pickup off.
     */
    public boolean canPickUpLoot = true;
    public boolean baby;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    public void method_5946(class_1304 slot, float dropChance) {
        dropChances.put(slot, dropChance);
    }
}

package de.brarirex.totemplus.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Hostile mob built on the zombie, with its own goal list; it neither burns in daylight nor
 * converts in water.
 */
public class ShadowPlayerEntity extends class_1642 {

    public ShadowPlayerEntity(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence, so goal 1 wins over the attack goal at 2.
        this.field_6201.method_6277(1, new class_1347(this));           // höchste Priorität
        this.field_6201.method_6277(2, new class_1366(this, 1.2, true));
        this.field_6201.method_6277(7, new class_1394(this, 0.8));
        // Two goals share priority 8 and may run together when their controls do not overlap.
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(8, new class_1376(this));
    }

    @Override
    protected boolean method_7216() {
        return false; // Zombie-Verhalten deaktiviert
    }

    @Override
    protected boolean method_7209() {
        return false; // Zombie-Verhalten deaktiviert
    }
}

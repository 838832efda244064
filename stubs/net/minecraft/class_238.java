// Stand-in for Minecraft's Box (intermediary class_238), for running the mod here.
package net.minecraft;

public class class_238 {
    private final class_243 min;
    private final class_243 max;

    private class_238(class_243 min, class_243 max) {
        this.min = min;
        this.max = max;
    }

    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) {
        return new class_238(center.method_1031(-dx / 2.0, -dy / 2.0, -dz / 2.0), center.method_1031(dx / 2.0, dy / 2.0, dz / 2.0));
    }

    public boolean contains(class_243 pos) {
        return pos.field_1352 >= min.field_1352 && pos.field_1352 < max.field_1352
                && pos.field_1351 >= min.field_1351 && pos.field_1351 < max.field_1351
                && pos.field_1350 >= min.field_1350 && pos.field_1350 < max.field_1350;
    }
}

// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293), for running the mod here.
package net.minecraft;

public class class_1293 {
    public final class_6880<class_1291> effect;
    int duration;
    public final int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    /**
     * Ambient, visible and showIcon are dropped in this stub, while Minecraft keeps them on the
     * instance.
     */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5584() {
        return duration;
    }

    boolean update(class_1309 entity) {
        if (effect.value().method_5552(duration, amplifier) && !effect.value().method_5572(entity, amplifier)) {
            return false;
        }
        return --duration > 0;
    }

    @Override
    public String toString() {
        return effect + " " + (amplifier + 1) + " (" + duration + ")";
    }
}

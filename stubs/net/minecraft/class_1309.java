// Stand-in for Minecraft's LivingEntity (intermediary class_1309), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.BY_TYPE.get(type);
        if (defaults != null) {
            defaults.baseValues.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        }
        health = getMaxHealth();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        class_1324 maxHealth = method_5996(class_5134.field_23716);
        return maxHealth == null ? 20.0F : (float) maxHealth.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !dead;
    }

    /**
     * Damage comes straight off health here, with no armor, resistance, absorption or hurt
     * cooldown, and a dead entity leaves the world at once instead of after Minecraft's death
     * animation.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        method_6033(health - amount);
        if (health <= 0.0F && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            dead = true;
            if (world != null) {
                world.entities.remove(this);
            }
        }
        return true;
    }

    /**
     * A stronger effect, or an equally strong but longer one, replaces the old one whole;
     * Minecraft instead upgrades the existing instance and can keep the weaker one hidden
     * underneath.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 existing = effects.get(effect.effect);
        if (existing != null && effect.amplifier <= existing.amplifier
                && (effect.amplifier < existing.amplifier || effect.method_5584() <= existing.method_5584())) {
            return false;
        }
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6012() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public Map<class_6880<class_1291>, class_1293> getEffects() {
        return effects;
    }

    void tickEffects() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (effects.get(effect.effect) == effect && !effect.update(this)) {
                effects.remove(effect.effect, effect);
            }
        }
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }
}

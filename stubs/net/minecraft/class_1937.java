// Stand-in for Minecraft's World (intermediary class_1937), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.WORLD, class_2960.method_60655("minecraft", "overworld"));
    public final class_5819 field_9229;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();
    private final class_2784 worldBorder = new class_2784();
    private final class_8109 damageSources = new class_8109();
    private final boolean isClient;
    long time;

    protected class_1937(boolean isClient, long seed) {
        this.isClient = isClient;
        this.field_9229 = class_5819.create(seed);
    }

    public abstract MinecraftServer getServer();

    public boolean method_8608() {
        return isClient;
    }

    public class_5321<class_1937> method_27983() {
        return OVERWORLD;
    }

    public long method_8510() {
        return time;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_2784 method_8621() {
        return worldBorder;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        // Positions that were never set read as stone below y 0 and air elsewhere, instead of
        // coming from loaded chunks.
        return (pos.getY() < 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    /**
     * Always stores the state and returns true, with none of Minecraft's checks, such as the build
     * height limit.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * The drop flag and the breaking entity are ignored: no items drop and no break effects play,
     * unlike Minecraft.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        int y = -1;
        for (class_2338 pos : blocks.keySet()) {
            if (pos.getX() == x && pos.getZ() == z) {
                y = Math.max(y, pos.getY());
            }
        }
        while (y >= -64 && method_8320(new class_2338(x, y, z)).method_26215()) {
            y--;
        }
        return y + 1;
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entityClass.isInstance(entity) && box.contains(entity.method_19538()) && predicate.test(entityClass.cast(entity))) {
                found.add(entityClass.cast(entity));
            }
        }
        return found;
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        events.add("sound " + sound + " at " + pos);
    }

    public void method_8421(class_1297 entity, byte status) {
        events.add("status " + status + " of " + entity.type);
    }
}

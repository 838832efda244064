// Stand-in for Minecraft's Entity (intermediary class_1297), for running the mod here.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    public final class_1299<?> type;
    protected class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new LinkedHashSet<>();
    private class_243 velocity = new class_243(0.0, 0.0, 0.0);
    public boolean field_6037;
    public boolean onGround = true;
    public int fireTicks;
    public boolean silent;
    private class_2561 customName;
    public boolean customNameVisible;
    protected boolean removed;
    /**
     * This is seeded from the UUID here, while Minecraft creates an entity's random without a
     * seed.
     */
    private final class_5819 random = class_5819.create(uuid.getLeastSignificantBits());

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.getServer();
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double heightScale) {
        return y + type.height * heightScale;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double destX, double destY, double destZ) {
        method_24203(destX, destY, destZ);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_24203(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_5858(class_1297 entity) {
        double dx = x - entity.x;
        double dy = y - entity.y;
        double dz = z - entity.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 getVelocity() {
        return velocity;
    }

    /**
     * In this stub an upward y also clears onGround, while Minecraft's setter only stores the
     * vector.
     */
    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
        if (y > 0.0) {
            onGround = false;
        }
    }

    public void method_5762(double deltaX, double deltaY, double deltaZ) {
        method_18800(velocity.field_1352 + deltaX, velocity.field_1351 + deltaY, velocity.field_1350 + deltaZ);
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_20803(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public void method_5639(float seconds) {
        method_20803((int) (seconds * 20.0F));
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public class_2561 method_5477() {
        if (customName != null) {
            return customName;
        }
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43471("entity." + id.getNamespace() + "." + id.method_12832());
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    public class_5819 method_59922() {
        return random;
    }

    /**
     * This is always false here, while Minecraft compares the two entities' scoreboard teams.
     */
    public boolean method_5722(class_1297 other) {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        if (world != null) {
            world.entities.remove(this);
        }
    }
}

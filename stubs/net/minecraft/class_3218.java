// Stand-in for Minecraft's ServerWorld (intermediary class_3218), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        events.add("particles " + count + " " + particle);
        // Returns count, where Minecraft returns the number of players the particles were sent to.
        return count;
    }

    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity instanceof class_1309 living && living.method_5805()) {
                living.tickEffects();
            }
        }
    }
}

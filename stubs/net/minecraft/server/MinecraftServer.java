// Stand-in for Minecraft's MinecraftServer, for running the mod here.
package net.minecraft.server;

import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this, 0L);
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final class_2989 advancementLoader = new class_2989();
    public float tickRate = 20.0F;

    public class_3218 method_3847(class_5321<class_1937> key) {
        // Only the overworld exists here; any other dimension key gives null.
        return class_1937.OVERWORLD.equals(key) ? overworld : null;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(this, false);
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public void tick() {
        overworld.tick();
        // Fires only the end-of-tick event; a real server tick also fires START_SERVER_TICK.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}

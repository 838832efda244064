// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168), for running the mod here.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    final MinecraftServer server;
    private final boolean silent;

    public class_2168(MinecraftServer server, boolean silent) {
        this.server = server;
        this.silent = silent;
    }

    public class_2168 method_9217() {
        return new class_2168(server, true);
    }
}

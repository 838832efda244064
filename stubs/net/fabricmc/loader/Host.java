// Stand-in for Fabric Loader's start and the game's launch: loads the mods from fabric.mod.json, starts a flat server with one player, runs the steps given and prints what came of them.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final List<String> SLOTS = List.of("mainhand", "offhand", "feet", "legs", "chest", "head");
    private static boolean loaded;
    private static Host running;
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_3738().iterator().next();
    public final class_3222 player = new class_3222(world, "Player");
    public final class_1642 zombie;

    /**
     * Unlike a real launch, each Host starts with the player and a zombie at x 3 that already
     * targets the player, and it clears the client's screen and floating item.
     */
    private Host() {
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        zombie = (class_1642) spawn("zombie", 3, 0);
        zombie.method_5980(player);
        class_310.method_1551().method_1507(null);
        class_310.method_1551().field_1773.floatingItem = null;
    }

    public static synchronized Host start() throws Exception {
        if (!loaded) {
            loaded = true;
            List.of(class_1802.field_8162, class_1294.field_5904, class_1299.field_6055, class_3417.field_14931, class_2246.field_10124);
            List<JsonObject> entrypoints = new ArrayList<>();
            for (URL mod : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                    entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
                }
            }
            for (JsonObject mod : entrypoints) {
                // Each entry must be a plain class name with a public no-argument constructor,
                // while Fabric Loader's default adapter also accepts Class::member references;
                // server entrypoints are never read here.
                for (JsonElement name : mod.getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
                }
            }
            // Client entrypoints run in the same process right after all main ones, whereas the
            // game runs them only on a client.
            for (JsonObject mod : entrypoints) {
                for (JsonElement name : mod.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        if (running != null) {
            running.server.stop();
        }
        return running = new Host();
    }

    public static void main(String[] args) throws Exception {
        Host host = start();
        host.run(args);
        System.out.print(host.report());
    }

    private static class_1792 item(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null ? class_1802.field_8162 : class_7923.field_41178.method_10223(parsed);
    }

    private static class_1299<?> type(String id) {
        return class_7923.field_41177.method_10223(class_2960.method_12829(id));
    }

    public class_1297 spawn(String type, double x, double z) {
        class_1297 entity = type(type).method_5883(world);
        entity.method_5808(x, 0.0, z, 0.0F, 0.0F);
        world.method_8649(entity);
        return entity;
    }

    public void run(String... steps) {
        for (String step : steps) {
            String[] part = step.split(":", 2);
            String arg = part.length > 1 ? part[1] : "";
            class_437 screen = class_310.method_1551().currentScreen;
            if (screen != null && List.of("key", "scroll", "click").contains(part[0])) {
                screen.method_25394(new class_332(), 0, 0, 0.0F);
            }
            String[] xy = arg.split(":");
            int cut = arg.lastIndexOf(':', arg.lastIndexOf(':') - 1);
            String name = cut < 0 ? arg : arg.substring(0, cut);
            String rest = arg.substring(arg.indexOf(':') + 1);
            switch (part[0]) {
                case "hold" -> player.method_5673(class_1304.field_6173, new class_1799(item(arg)));
                case "offhand" -> player.method_5673(class_1304.field_6171, new class_1799(item(arg)));
                case "hit" -> {
                    class_1297 attacker = xy.length < 2 ? zombie : world.entities.stream()
                            .filter(entity -> entity instanceof class_1309 && entity.type == type(rest)).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("No living " + rest + " in the world"));
                    player.method_5643(new class_1282(attacker), Float.parseFloat(xy[0]));
                }
                // Fall damage here is a source with no attacker and no damage type, unlike
                // Minecraft's fall damage, which has a type of its own.
                case "fall" -> player.method_5643(new class_1282(null), Float.parseFloat(arg));
                case "tick" -> {
                    for (int i = 0; i < Integer.parseInt(arg); i++) {
                        server.tick();
                    }
                }
                case "land" -> {
                    player.method_18800(0.0, 0.0, 0.0);
                    // Landing only zeroes velocity and sets the flag; no fall distance or movement
                    // is simulated.
                    player.onGround = true;
                }
                case "spawn" -> spawn(name, Integer.parseInt(xy[xy.length - 2]), Integer.parseInt(xy[xy.length - 1]));
                case "drop" -> ((class_1542) spawn("item", Integer.parseInt(xy[xy.length - 2]), Integer.parseInt(xy[xy.length - 1]))).stack = new class_1799(item(name));
                case "block" -> world.method_8501(new class_2338(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]), Integer.parseInt(xy[2])),
                        class_7923.field_41175.method_10223(class_2960.method_12829(arg.split(":", 4)[3])).method_9564());
                case "wear" -> player.method_5673(class_1304.values()[SLOTS.indexOf(xy[0])], new class_1799(item(rest)));
                case "rule" -> world.method_8450().set(xy[0], xy[1]);
                // The item's use hook is called directly and its result is dropped, without the
                // game's interaction handling around it.
                case "use" -> player.method_6047().method_7909().method_7836(world, player, class_1268.field_5808);
                // This always aims at the block under the player's feet with the main hand.
                case "useon" -> player.method_6047().method_7909().method_7884(new class_1838(player, class_1268.field_5808, player.method_24515().method_10074()));
                case "key" -> screen.method_25404(Integer.parseInt(arg), 0, 0);
                case "scroll" -> screen.method_25401(0.0, 0.0, 0.0, Double.parseDouble(arg));
                case "click" -> screen.method_25402(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]), 0);
                case "stop" -> server.stop();
                case "show" -> System.out.print(report());
                default -> throw new IllegalArgumentException("Unknown step " + step);
            }
        }
    }

    public String report() {
        StringBuilder out = new StringBuilder();
        out.append("player ").append(player.method_5477().getString()).append(player.method_5805() ? ": alive" : ": dead")
                .append(", health ").append(player.getHealth()).append(", at ").append(player.method_19538())
                .append(player.method_24828() ? ", on ground" : ", in the air, velocity " + player.getVelocity()).append('\n')
                .append("  holds and wears: ").append(gear(player)).append('\n')
                .append("  effects: ").append(player.getEffects().values()).append('\n')
                .append("  advancements: ").append(player.method_14236().granted).append('\n');
        List<class_2561> tooltip = new ArrayList<>();
        player.method_6047().method_7909().method_7851(player.method_6047(), class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
        out.append("  tooltip: ").append(tooltip.stream().map(class_2561::getString).toList()).append('\n');
        out.append("world: time ").append(world.method_8510()).append(", tick rate ").append(server.tickRate).append('\n');
        for (class_1297 entity : world.entities) {
            if (entity == player) {
                continue;
            }
            out.append("  ").append(entity.type).append(" \"").append(entity.method_5477().getString()).append("\" at ").append(entity.method_19538());
            if (entity instanceof class_1309 living) {
                out.append(", health ").append(living.getHealth()).append(", effects ").append(living.getEffects().values());
                if (!gear(living).isEmpty()) {
                    out.append(", holds and wears ").append(gear(living));
                }
            }
            class_5617<?> renderer = EntityRendererRegistry.get(entity.type);
            if (renderer != null) {
                out.append(", texture ").append(((class_897) renderer.create(new class_5617.class_5618())).method_3931(entity));
            }
            if (entity instanceof class_1308 mob && mob.method_5968() != null) {
                out.append(", target ").append(mob.method_5968().method_5477().getString());
            }
            class_243 velocity = entity.getVelocity();
            if (velocity.field_1352 != 0.0 || velocity.field_1351 != 0.0 || velocity.field_1350 != 0.0) {
                out.append(", velocity ").append(velocity);
            }
            if (entity.fireTicks > 0) {
                out.append(", fire ticks ").append(entity.fireTicks);
            }
            if (entity instanceof class_1321 tameable && tameable.owner != null) {
                out.append(tameable.tamed ? ", tamed by " : ", owned by ").append(tameable.owner.method_5477().getString());
            }
            if (entity instanceof class_1542 drop) {
                out.append(", ").append(drop.stack);
            }
            out.append(", tags ").append(entity.method_5752()).append('\n');
        }
        Map<String, Integer> blocks = new TreeMap<>();
        world.blocks.forEach((pos, state) -> {
            if (state != (pos.getY() < 0 ? class_2246.field_10340 : class_2246.field_10124).method_9564()) {
                blocks.merge(state.toString(), 1, Integer::sum);
            }
        });
        out.append("  blocks changed: ").append(blocks).append('\n').append("  recorded: ").append(world.events).append('\n');
        class_310 client = class_310.method_1551();
        out.append("client: floating item ").append(client.field_1773.floatingItem).append(", screen ");
        if (client.currentScreen == null) {
            out.append("none\n");
        } else {
            class_332 context = new class_332();
            client.currentScreen.method_25394(context, 0, 0, 0.0F);
            out.append(client.currentScreen.getTitle().getString()).append('\n');
            context.drawn.forEach(line -> out.append("  | ").append(line).append('\n'));
        }
        return out.toString();
    }

    private static Map<String, class_1799> gear(class_1309 living) {
        Map<String, class_1799> gear = new LinkedHashMap<>();
        for (class_1304 slot : class_1304.values()) {
            if (!living.method_6118(slot).method_7960()) {
                gear.put(SLOTS.get(slot.ordinal()), living.method_6118(slot));
            }
        }
        return gear;
    }
}

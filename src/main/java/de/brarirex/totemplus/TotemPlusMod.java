/*
 * Turns a set of totem items into death savers for server players and gives each one its own
 * effect, such as summons, temporary structures, area damage or a slower server tick rate. When a
 * player would die, ALLOW_DEATH looks for a totem in either hand, consumes a charge, applies a
 * common save, dispatches on the item in activate, grants an advancement and sends the client a
 * payload. State that outlives one call is held in static fields: the pending block restores, the
 * gravity launch ages and the time-slow counters. serverTick advances all of them every server
 * tick, and the SERVER_STOPPING handler clears them. Summoned spiders and shadows are tracked only
 * through string tags holding the owner's UUID and an expiry world time, and the damage filter,
 * target upkeep and expiry checks all read those tags back.
 */
package de.brarirex.totemplus;

import de.brarirex.totemplus.entity.ShadowPlayerEntity;
import de.brarirex.totemplus.network.TotemPopPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1324;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1549;
import net.minecraft.class_1588;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

public class TotemPlusMod implements ModInitializer {
    public static final String MOD_ID = "totemplus";

    /**
     * SPIDER_TAG_PREFIX is also the start of SPIDER_EXPIRE_TAG_PREFIX, and the same holds for the
     * shadow pair, so a startsWith test on an owner prefix also matches the expiry tag.
     * Exact-match lookups always append the owner's UUID string to the owner prefix.
     */
    private static final String SPIDER_TAG_PREFIX = "totemplus_spider_";
    private static final String SPIDER_EXPIRE_TAG_PREFIX = "totemplus_spider_expire_";
    private static final String POISON_SPIDER_MARKER = "totemplus_friendly_poison_spider";
    private static final String SHADOW_TAG_PREFIX = "totemplus_shadow_";
    private static final String SHADOW_EXPIRE_TAG_PREFIX = "totemplus_shadow_expire_";

    /**
     * timeSlowTicks counts the server ticks the time slow has left. timeSlowActive records whether
     * tickTimeSlow has taken over, so that the rate goes back to 20 only once when the count runs
     * out.
     */
    private static int timeSlowTicks = 0;
    private static boolean timeSlowActive = false;
    /**
     * Counts ticks so that the two inventory and entity scans in serverTick run only on every 20th
     * call.
     */
    private static int slowServerWorkTicker = 0;
    /**
     * Added to the world time in building to get the expiry of each temporary shell block and
     * light.
     */
    private static final int BUILDING_DURATION_TICKS = 600; // 30 Sekunden
    private static final int COBWEB_DURATION_TICKS = 400; // 20 Sekunden
    /**
     * Holds at most one pending restore per world key and position, because scheduleBlockRestore
     * removes any earlier entry before adding a new one. The list is scanned in full on every
     * server tick by processBlockRestores.
     */
    private static final List<BlockRestoreTask> BLOCK_RESTORES = new ArrayList<>();

    /**
     * Maps a launched player's UUID to the number of ticks since gravity() ran. gravity() inserts
     * 0, and tickGravityLaunches increments the value and removes the entry.
     */
    private static final Map<UUID, Integer> GRAVITY_LAUNCH_AGE = new HashMap<>();

    /**
     * These are registered during static initialisation, so they exist before onInitialize runs
     * and before the static effect classes read TotemPlusMod.WEBBOUND or SPIDERS.
     */
    public static final class_6880<class_1291> TIME_SLOWED = class_2378.method_47985(class_7923.field_41174, id("time_slowed"), new TimeSlowedStatusEffect());
    public static final class_6880<class_1291> WEBBOUND = class_2378.method_47985(class_7923.field_41174, id("webbound"), new WebboundStatusEffect());
    public static final class_6880<class_1291> SPIDERS = class_2378.method_47985(class_7923.field_41174, id("spiders"), new SpidersStatusEffect());

    /**
     * The sound event's id and the sound it refers to share the path "time_freeze"; timeSlow plays
     * it.
     */
    public static final class_3414 TIME_FREEZE_SOUND = class_2378.method_10230(
            class_7923.field_41172,
            id("time_freeze"),
            class_3414.method_47908(id("time_freeze"))
    );

    /**
     * Entity type for the shadow clone, with a 0.6 by 1.8 hitbox and an eye height of 1.62. Its
     * default attributes are supplied in onInitialize, and shadow() then adjusts two of them.
     */
    public static final class_1299<ShadowPlayerEntity> SHADOW_PLAYER_ENTITY = class_2378.method_10230(
            class_7923.field_41177,
            id("shadow_player"),
            class_1299.class_1300.method_5903(ShadowPlayerEntity::new, class_1311.field_6294)
                    .method_17687(0.6F, 1.8F)
                    .method_55687(1.62F)
                    .method_27299(10)
                    .method_27300(2)
                    .method_5905("totemplus:shadow_player")
    );

    /**
     * Every item created through register gets the same settings, a stack limit of 1; effects
     * differ only by identity checks in activate and spawnTotemParticles.
     */
    public static final class_1792 WOLF_TOTEM = register("totem_of_wolf");
    public static final class_1792 TELEPORTATION_TOTEM = register("totem_of_teleportation");
    public static final class_1792 BUILDING_TOTEM = register("totem_of_building");
    public static final class_1792 FIRE_TOTEM = register("totem_of_fire");
    public static final class_1792 SPIDER_TOTEM = register("totem_of_spider");
    public static final class_1792 LIGHTNING_TOTEM = register("totem_of_lightning");
    public static final class_1792 HEALING_TOTEM = register("totem_of_healing");
    public static final class_1792 GRAVITY_TOTEM = register("totem_of_gravity");
    public static final class_1792 SPEED_TOTEM = register("totem_of_speed");
    public static final class_1792 KNOCKBACK_TOTEM = register("totem_of_knockback");
    public static final class_1792 POISON_TOTEM = register("totem_of_poison");
    /**
     * This one does not use register. It is built as CompactTotemItem with method_7895(8), and
     * consumeTotemCharge tracks its uses through stack damage instead of shrinking the stack on
     * each save.
     */
    public static final class_1792 COMPACT_TOTEM = class_2378.method_10230(
            class_7923.field_41178,
            id("compact_totem"),
            new CompactTotemItem(new class_1792.class_1793().method_7895(8).method_24359())
    );
    public static final class_1792 TIME_TOTEM = register("totem_of_time");
    public static final class_1792 MUTATION_TOTEM = register("totem_of_mutation");
    public static final class_1792 MAGNETISM_TOTEM = register("totem_of_magnetism");
    public static final class_1792 SHADOW_TOTEM = register("totem_of_shadow");
    public static final class_1792 INF_TOTEM = register("inf_totem");
    public static final class_1792 CHAOS_TOTEM = register("chaos_totem");

    /**
     * The guide is left out of TOTEMS, so findTotem never treats it as a totem and
     * grantOwnedAdvancements never scans for it.
     */
    public static final class_1792 TOTEM_GUIDE = class_2378.method_10230(
            class_7923.field_41178,
            id("totem_guide"),
            new TotemGuideItem(new class_1792.class_1793().method_7889(1).method_24359())
    );

    /**
     * The 18 items that can cancel a death. The list order fixes the creative tab order and the
     * order in which grantOwnedAdvancements checks items, and findTotem uses it only for
     * membership.
     */
    private static final List<class_1792> TOTEMS = List.of(
            WOLF_TOTEM,
            TELEPORTATION_TOTEM,
            BUILDING_TOTEM,
            FIRE_TOTEM,
            SPIDER_TOTEM,
            LIGHTNING_TOTEM,
            HEALING_TOTEM,
            GRAVITY_TOTEM,
            SPEED_TOTEM,
            KNOCKBACK_TOTEM,
            POISON_TOTEM,
            COMPACT_TOTEM,
            TIME_TOTEM,
            MUTATION_TOTEM,
            MAGNETISM_TOTEM,
            SHADOW_TOTEM,
            INF_TOTEM,
            CHAOS_TOTEM
    );

    /**
     * Boolean rule, default true. When it is false, timeSlow and tickTimeSlow leave the tick rate
     * alone, but tickTimeSlow still resets it to 20 when the countdown ends.
     */
    public static final class_1928.class_4313<class_1928.class_4310> TIME_TOTEM_TICKRATE =
            GameRuleRegistry.register(
                    "totemPlusTimeTotemTickrate",
                    class_1928.class_5198.field_24094,
                    GameRuleFactory.createBooleanRule(true)
            );

    /**
     * Boolean rule, default true. When it is true, building records every changed block for
     * restoration after BUILDING_DURATION_TICKS; when it is false, the shell stays.
     */
    public static final class_1928.class_4313<class_1928.class_4310> BUILDING_TEMPORARY =
            GameRuleRegistry.register(
                    "totemPlusBuildingTemporary",
                    class_1928.class_5198.field_24094,
                    GameRuleFactory.createBooleanRule(true)
            );

    /**
     * Integer rule in seconds, default 20 with a floor of 0. Readers clamp it with Math.max(1, …),
     * so 0 behaves like 1 second, which is 20 ticks.
     */
    public static final class_1928.class_4313<class_1928.class_4312> SPIDER_COBWEB_DURATION =
            GameRuleRegistry.register(
                    "totemPlusSpiderCobwebDuration",
                    class_1928.class_5198.field_24095,
                    GameRuleFactory.createIntRule(20, 0)
            );

    /**
     * Integer rule in seconds, default 20 with a floor of 1. shadow() multiplies it by 20 for both
     * the expiry tag and the effect durations.
     */
    public static final class_1928.class_4313<class_1928.class_4312> SHADOW_DURATION =
            GameRuleRegistry.register(
                    "totemPlusShadowDuration",
                    class_1928.class_5198.field_24095,
                    GameRuleFactory.createIntRule(20, 1)
            );

    public static final class_1928.class_4313<class_1928.class_4310> VANILLA_TOTEM_RECIPE =
            GameRuleRegistry.register(
                    "totemPlusVanillaTotemRecipe",
                    class_1928.class_5198.field_24094,
                    GameRuleFactory.createBooleanRule(true)
            );

    /**
     * Registry key under which onInitialize registers ITEM_GROUP.
     */
    public static final class_5321<class_1761> ITEM_GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, id("totem_plus"));

    /**
     * Creative tab with WOLF_TOTEM as its icon. Its entries list all of TOTEMS in list order and
     * then the guide.
     */
    public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(WOLF_TOTEM))
            .method_47321(class_2561.method_43471("itemGroup.totemplus.totem_plus"))
            .method_47317((context, entries) -> {
                TOTEMS.forEach(entries::method_45421);
                entries.method_45421(TOTEM_GUIDE);
            })
            .method_47324();

    /**
     * Creates a single-stack item and registers it in the item registry under the mod namespace;
     * the registered instance is returned, so the static fields hold the same objects the registry
     * does.
     */
    private static class_1792 register(String name) {
        return class_2378.method_10230(class_7923.field_41178, id(name), new class_1792(new class_1792.class_1793().method_7889(1).method_24359()));
    }

    /**
     * Builds a namespaced identifier in the "totemplus" namespace. For example, id("time_freeze")
     * gives totemplus:time_freeze.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Registers the tab, the shadow attributes and the payload type first, then the event
     * listeners. The payload type must be known before either ServerPlayNetworking.send call can
     * run.
     */
    @Override
    public void onInitialize() {

        class_2378.method_39197(
                class_7923.field_44687,
                ITEM_GROUP_KEY,
                ITEM_GROUP
        );

        // Without default attributes the shadow entity would have no attribute container. shadow()
        // still null-checks each attribute it changes.
        FabricDefaultAttributeRegistry.register(
                SHADOW_PLAYER_ENTITY,
                ShadowPlayerEntity.method_26940()
        );

        // Server-to-client only. The same payload type carries both the totem pop id and the
        // guide-open string.
        PayloadTypeRegistry.playS2C().register(TotemPopPayload.ID, TotemPopPayload.CODEC);

        // Cancels damage to a server player when the attacker carries any spider owner tag,
        // whoever owns it, or this player's own shadow tag. Another player's shadow can still hurt
        // them, and damage with no attacker entity always goes through.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                class_1297 attacker = source.method_5529();

                if (attacker != null && (isSpiderSummon(attacker) || isOwnedSummon(attacker, player))) {
                    return false;
                }

                return true;
            }

            return true;
        });

        // Returning false cancels the death. Only a totem held in the main hand or offhand counts;
        // a totem anywhere else in the inventory lets the death proceed.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                class_1799 stack = findTotem(player);

                if (stack.method_7960()) {
                    return true;
                }

                // The item is read before consumeTotemCharge, because shrinking the last item
                // empties the stack and the stack would then no longer report the totem.
                class_1792 item = stack.method_7909();

                consumeTotemCharge(stack, item);

                // The common save runs before the item effect, so effects applied in activate are
                // added on top of the three basic ones.
                basicSave(player);
                activate(item, player, source);

                grant(player, item);

                player.method_37908().method_8396(
                        null,
                        player.method_24515(),
                        class_3417.field_14931,
                        class_3419.field_15248,
                        1.0F,
                        1.0F
                );

                // Status 35 plays the totem pop animation
                player.method_37908().method_8421(player, (byte) 35);

                // The client receives the registry id of the used item, e.g.
                // "totemplus:totem_of_fire".
                ServerPlayNetworking.send(
                        player,
                        new TotemPopPayload(class_7923.field_41178.method_10221(item).toString())
                );

                // Particles go to the player's server world and are picked by the same item
                // identity used for the effect.
                spawnTotemParticles(player.method_51469(), player, item);

                return false;
            }

            return true;
        });

        // Every periodic job in this file is driven from this one end-of-tick hook.
        ServerTickEvents.END_SERVER_TICK.register(this::serverTick);

        // The static fields outlive a server instance within the same JVM, so they are reset here.
        // Otherwise a later server start would inherit a slowed rate, stale restores or launch
        // entries.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            if (timeSlowActive || timeSlowTicks > 0) {
                setServerTickRate(server, 20);
            }

            timeSlowTicks = 0;
            timeSlowActive = false;
            BLOCK_RESTORES.clear();
            GRAVITY_LAUNCH_AGE.clear();
        });
    }

    /**
     * The advancement and summon scans are heavier, so they run on every 20th call; on the 20th
     * call the ticker reaches 20 and resets. Block restores, gravity launches and the time slow
     * are checked every tick, because their timing is measured in single ticks.
     */
    private void serverTick(MinecraftServer server) {
        slowServerWorkTicker++;

        if (slowServerWorkTicker >= 20) {
            slowServerWorkTicker = 0;
            grantOwnedAdvancements(server);
            keepTotemSummonsFriendly(server);
        }

        processBlockRestores(server);
        tickGravityLaunches(server);
        tickTimeSlow(server);
    }

    /**
     * Grants a totem's advancement to each online player who holds that totem anywhere in the
     * inventory. It is called every 20 ticks, so the same criterion is requested again for as long
     * as the item is kept.
     */
    private void grantOwnedAdvancements(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            for (class_1792 item : TOTEMS) {
                if (hasItem(player, item)) {
                    grant(player, item);
                }
            }
        }
    }

    /**
     * Walks every slot index up to the inventory's reported size and stops at the first stack of
     * the given item.
     */
    private static boolean hasItem(class_1657 player, class_1792 item) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The main hand is checked before the offhand, so with totems in both hands the main-hand one
     * is used. When neither hand holds one, the shared empty stack constant is returned, which the
     * caller detects with method_7960.
     */
    private static class_1799 findTotem(class_1657 player) {
        class_1799 main = player.method_6047();

        if (TOTEMS.contains(main.method_7909())) {
            return main;
        }

        class_1799 off = player.method_6079();

        if (TOTEMS.contains(off.method_7909())) {
            return off;
        }

        return class_1799.field_8037;
    }

    /**
     * INF_TOTEM and CHAOS_TOTEM are never used up. COMPACT_TOTEM gains one damage per save and is
     * removed only when the next damage would reach the stack's limit: with a limit of 8, saves at
     * damage 0 to 6 raise it by one, and the save at damage 7 shrinks the stack, for 8 saves in
     * all. Every other totem loses one item.
     */
    private static void consumeTotemCharge(class_1799 stack, class_1792 item) {
        if (item == INF_TOTEM || item == CHAOS_TOTEM) {
            return;
        }

        if (item == COMPACT_TOTEM) {
            int nextDamage = stack.method_7919() + 1;

            if (nextDamage >= stack.method_7936()) {
                stack.method_7934(1);
            } else {
                stack.method_7974(nextDamage);
            }

            return;
        }

        stack.method_7934(1);
    }

    /**
     * Sets health to exactly 1 and applies three timed effects of 900, 100 and 800 ticks. This
     * happens for every totem, including COMPACT_TOTEM and INF_TOTEM, whose activate branches do
     * nothing more.
     */
    private static void basicSave(class_3222 player) {
        player.method_6033(1.0F);
        player.method_6012();
        player.method_6092(new class_1293(class_1294.field_5924, 900, 1));
        player.method_6092(new class_1293(class_1294.field_5898, 100, 1));
        player.method_6092(new class_1293(class_1294.field_5918, 800, 0));
    }

    /**
     * The attacker becomes the target only if it is a living entity; projectiles' owners are not
     * looked at here. A null target makes the area helpers rely only on their own scans.
     */
    private static void activate(class_1792 item, class_3222 player, class_1282 source) {
        class_3218 world = player.method_51469();
        class_1309 target = source.method_5529() instanceof class_1309 living ? living : null;

        // The identity chain must cover each item that should have an effect. An item missing here
        // would still save the player, through basicSave, but would do nothing else.
        if (item == WOLF_TOTEM) {
            wolf(world, player, target);
        } else if (item == TELEPORTATION_TOTEM) {
            teleport(world, player);
        } else if (item == BUILDING_TOTEM) {
            building(world, player);
        } else if (item == FIRE_TOTEM) {
            fire(world, player, target);
        } else if (item == SPIDER_TOTEM) {
            spider(world, player, target);
        } else if (item == LIGHTNING_TOTEM) {
            lightning(world, player, target);
        } else if (item == HEALING_TOTEM) {
            healing(player);
        } else if (item == GRAVITY_TOTEM) {
            gravity(player);
        } else if (item == SPEED_TOTEM) {
            player.method_6092(new class_1293(class_1294.field_5904, 900, 4));
            player.method_6092(new class_1293(class_1294.field_5913, 900, 2));
        } else if (item == KNOCKBACK_TOTEM) {
            knockback(world, player, target);
        } else if (item == POISON_TOTEM) {
            poison(world, player, target);
        } else if (item == COMPACT_TOTEM) {
            return;
        } else if (item == TIME_TOTEM) {
            timeSlow(player, world, target);
        } else if (item == MUTATION_TOTEM) {
            mutation(player);
        } else if (item == MAGNETISM_TOTEM) {
            magnet(world, player);
        } else if (item == SHADOW_TOTEM) {
            shadow(world, player, target);
        } else if (item == INF_TOTEM) {
            return;
        } else if (item == CHAOS_TOTEM) {
            chaos(world, player, target);
        }
    }

    /**
     * Spawns 1 to 4 tamed wolves evenly spaced on a circle of radius 1.8 around the player; for
     * example, 3 wolves are placed at 0, 120 and 240 degrees. Each wolf has an independent 25%
     * chance of a permanent effect with amplifier 0 or 1, and it is told to attack the killer when
     * that killer is alive and is not the player.
     */
    private static void wolf(class_3218 world, class_3222 player, class_1309 target) {
        int wolfCount = 1 + world.field_9229.method_43048(4);

        for (int i = 0; i < wolfCount; i++) {
            class_1493 wolf = class_1299.field_6055.method_5883(world);

            if (wolf == null) {
                continue;
            }

            double angle = Math.PI * 2.0 * i / Math.max(1, wolfCount);
            double radius = 1.8;

            wolf.method_5808(
                    player.method_23317() + Math.cos(angle) * radius,
                    player.method_23318(),
                    player.method_23321() + Math.sin(angle) * radius,
                    player.method_36454(),
                    0
            );

            wolf.method_6170(player);
            wolf.method_6173(true, true);

            if (world.field_9229.method_43057() < 0.25F) {
                int amplifier = world.field_9229.method_43056() ? 0 : 1;
                wolf.method_6092(new class_1293(
                        class_1294.field_5910,
                        Integer.MAX_VALUE,
                        amplifier,
                        false,
                        true,
                        true
                ));
            }

            if (target != null && target.method_5805() && target != player) {
                wolf.method_5980(target);
            }

            world.method_8649(wolf);
        }
    }

    /**
     * Rule value 20 gives 400 ticks of webs and effects, and rule value 0 gives 20 ticks. Enemies
     * within 16 blocks on each axis are caught. The player then gets 1200 ticks of SPIDERS, whose
     * periodic callback keeps calling ensureEffectSpiders; the direct call here spawns the first
     * group at once.
     */
    private static void spider(class_3218 world, class_3222 player, class_1309 target) {
        int webDurationSeconds = Math.max(1, world.method_8450().method_8356(TotemPlusMod.SPIDER_COBWEB_DURATION));
        int webDurationTicks = webDurationSeconds * 20;

        List<class_1309> enemies = nearbyEnemies(world, player, 16.0, target);

        for (class_1309 enemy : enemies) {
            trapInCobweb(world, enemy.method_24515());
            enemy.method_6092(new class_1293(WEBBOUND, webDurationTicks, 0, false, true, true));
            enemy.method_6092(new class_1293(class_1294.field_5911, webDurationTicks, 1));
        }

        player.method_6092(new class_1293(SPIDERS, 1200, 0, false, true, true));
        // nearestEnemy may return a player, but ensureEffectSpiders passes it to
        // nearestHostileMob, which takes a preferred target only if it is a class_1588, so a
        // player killer is never forced on the spiders.
        ensureEffectSpiders(world, player, 1200, 0, nearestEnemy(world, player, 20.0, target));
    }

    /**
     * Tops up and refreshes the owner's spiders in a box reaching 48 blocks out on each axis. The
     * friendly poison spider is skipped through its marker. Existing spiders get their expiry and
     * effects renewed, and only the shortfall below the wanted count is spawned.
     */
    private static void ensureEffectSpiders(class_3218 world, class_3222 player, int remainingTicks, int amplifier, class_1309 preferredTarget) {
        String ownerTag = SPIDER_TAG_PREFIX + player.method_5845();
        class_238 box = class_238.method_30048(player.method_19538(), 96.0, 96.0, 96.0);
        List<class_1628> spiders = world.method_8390(
                class_1628.class,
                box,
                spider -> spider.method_5805() && spider.method_5752().contains(ownerTag) && !spider.method_5752().contains(POISON_SPIDER_MARKER)
        );

        // Amplifier 0 wants 6 spiders, amplifier 2 wants 10, and any amplifier of 5 or more is
        // capped at 16. A negative amplifier counts as 0.
        int wanted = Math.min(16, 6 + Math.max(0, amplifier) * 2);
        // With the callback running every 10 ticks, the expiry keeps moving forward with the
        // effect's remaining time. Once the effect ends, the last expiry stands, and
        // keepTotemSummonsFriendly discards the spiders after it.
        long expireTime = world.method_8510() + Math.max(20, remainingTicks);
        // The target is looked up once and shared by every spider handled in this call. It may be
        // null, and then no target is set.
        class_1309 target = nearestHostileMob(world, player, 24.0, preferredTarget);

        for (class_1628 spider : spiders) {
            setExpireTag(spider, SPIDER_EXPIRE_TAG_PREFIX, expireTime);
            spider.method_6092(new class_1293(class_1294.field_5910, Math.max(40, remainingTicks), 1, false, false, false));
            spider.method_6092(new class_1293(class_1294.field_5907, Math.max(40, remainingTicks), 0, false, false, false));

            if (target != null && target.method_5805()) {
                spider.method_5980(target);
            }
        }

        // Starting at the current count means that with 8 spiders already present and 6 wanted,
        // none are spawned and none are removed.
        for (int i = spiders.size(); i < wanted; i++) {
            class_1628 spider = class_1299.field_6079.method_5883(world);

            if (spider == null) {
                continue;
            }

            // Spiders are placed at the player's own height with integer offsets from
            // method_39332(-3, 3); no ground or collision check is made.
            spider.method_5808(
                    player.method_23317() + world.field_9229.method_39332(-3, 3),
                    player.method_23318(),
                    player.method_23321() + world.field_9229.method_39332(-3, 3),
                    0,
                    0
            );

            // Every later lookup, the damage filter and the expiry handling find this spider only
            // through this owner tag.
            spider.method_5780(ownerTag);
            setExpireTag(spider, SPIDER_EXPIRE_TAG_PREFIX, expireTime);
            spider.method_5665(class_2561.method_43470("Friendly Totem Spider"));

            spider.method_6092(new class_1293(class_1294.field_5910, Math.max(40, remainingTicks), 1, false, false, false));
            spider.method_6092(new class_1293(class_1294.field_5907, Math.max(40, remainingTicks), 0, false, false, false));

            if (target != null && target.method_5805()) {
                spider.method_5980(target);
            }

            world.method_8649(spider);
        }
    }

    /**
     * Removes every tag that starts with the prefix and then adds the new one, so an entity has at
     * most one expiry tag per prefix. The matching tags are collected into a list first, so the
     * tag set is not changed while it is being streamed.
     */
    private static void setExpireTag(class_1297 entity, String prefix, long expireTime) {
        List<String> oldTags = entity.method_5752()
                .stream()
                .filter(tag -> tag.startsWith(prefix))
                .toList();

        oldTags.forEach(entity::method_5738);
        entity.method_5780(prefix + expireTime);
    }

    /**
     * Spawns a clone at the player's position and yaw, tagged with the owner and an expiry. With
     * the rule at 20, both the expiry and the three effects last 400 ticks. The 20L keeps the
     * expiry sum in long arithmetic, alongside the long world time.
     */
    private static void shadow(class_3218 world, class_3222 player, class_1309 target) {
        ShadowPlayerEntity shadow = SHADOW_PLAYER_ENTITY.method_5883(world);

        if (shadow == null) {
            return;
        }

        shadow.method_5808(
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                player.method_36454(),
                0
        );

        shadow.method_5665(class_2561.method_43470("Shadow of " + player.method_5477().getString()));
        shadow.method_5880(true);
        shadow.method_5780(SHADOW_TAG_PREFIX + player.method_5845());

        int shadowDurationSeconds = Math.max(1, world.method_8450().method_8356(TotemPlusMod.SHADOW_DURATION));
        // The expiry is computed from the same clamped seconds as the effect durations below, so
        // the clone is discarded around the time its effects run out.
        setExpireTag(shadow, SHADOW_EXPIRE_TAG_PREFIX, world.method_8510() + shadowDurationSeconds * 20L);

        shadow.method_7217(false);
        shadow.method_5952(false);
        shadow.method_5803(true);

        shadow.method_6092(new class_1293(class_1294.field_5907, shadowDurationSeconds * 20, 1));
        shadow.method_6092(new class_1293(class_1294.field_5904, shadowDurationSeconds * 20, 1));
        shadow.method_6092(new class_1293(class_1294.field_5918, shadowDurationSeconds * 20, 0));

        // Equipment is copied before the attributes are set and before the entity is added to the
        // world.
        copyShadowEquipment(shadow, player);

        // Each attribute is changed only if the shadow has it; a missing one is silently left out.
        class_1324 damage = shadow.method_5996(class_5134.field_23721);

        if (damage != null) {
            damage.method_6192(9.0);
        }

        class_1324 health = shadow.method_5996(class_5134.field_23716);

        if (health != null) {
            health.method_6192(40.0);
            // Health is set after the max-health base has been raised to 40, so the value is not
            // held down by the old maximum.
            shadow.method_6033(40.0F);
        }

        // The first target must be a hostile class_1588 within a 28-block reach. The killer is
        // preferred only if it is one.
        class_1309 firstTarget = nearestHostileMob(world, player, 28.0, target);

        if (firstTarget != null) {
            shadow.method_5980(firstTarget);
        }

        world.method_8649(shadow);

        // A 40-tick effect on the owner. keepTotemSummonsFriendly renews it every 20 ticks while a
        // live shadow exists, so it does not lapse in between.
        player.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false, true));
    }

    /**
     * Copies the four armor slots and one weapon into the shadow, then passes 0.0F to method_5946
     * for those five slots and field_6171.
     */
    private static void copyShadowEquipment(ShadowPlayerEntity shadow, class_3222 player) {
        copyArmorSlot(shadow, player, class_1304.field_6169);
        copyArmorSlot(shadow, player, class_1304.field_6174);
        copyArmorSlot(shadow, player, class_1304.field_6172);
        copyArmorSlot(shadow, player, class_1304.field_6166);

        class_1799 weapon = findPlayerWeapon(player);

        if (!weapon.method_7960()) {
            shadow.method_5673(class_1304.field_6173, weapon);
        }

        shadow.method_5946(class_1304.field_6169, 0.0F);
        shadow.method_5946(class_1304.field_6174, 0.0F);
        shadow.method_5946(class_1304.field_6172, 0.0F);
        shadow.method_5946(class_1304.field_6166, 0.0F);
        shadow.method_5946(class_1304.field_6173, 0.0F);
        shadow.method_5946(class_1304.field_6171, 0.0F);
    }

    /**
     * A copy is taken, so the player's own armor stack is never changed. The copy's count is
     * forced to 1 before it is equipped, and empty slots are skipped.
     */
    private static void copyArmorSlot(ShadowPlayerEntity shadow, class_3222 player, class_1304 slot) {
        class_1799 armor = player.method_6118(slot).method_7972();

        if (!armor.method_7960()) {
            armor.method_7939(1);
            shadow.method_5673(slot, armor);
        }
    }

    /**
     * Search order: main hand, offhand, inventory slot 0, then every slot by index. The first
     * weapon found wins and comes back as a one-item copy, or as the empty constant when there is
     * none.
     */
    private static class_1799 findPlayerWeapon(class_3222 player) {
        class_1799 main = player.method_6047();

        if (isWeapon(main)) {
            return singleCopy(main);
        }

        class_1799 off = player.method_6079();

        if (isWeapon(off)) {
            return singleCopy(off);
        }

        class_1799 slotOne = player.method_31548().method_5438(0);

        if (isWeapon(slotOne)) {
            return singleCopy(slotOne);
        }

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);

            if (isWeapon(stack)) {
                return singleCopy(stack);
            }
        }

        return class_1799.field_8037;
    }

    /**
     * Copies the stack and sets the copy's count to 1, leaving the source stack as it was.
     */
    private static class_1799 singleCopy(class_1799 stack) {
        class_1799 copy = stack.method_7972();
        copy.method_7939(1);
        return copy;
    }

    /**
     * Classifies by registry path only, ignoring the namespace. Any item path ending in "_sword"
     * or "_axe" qualifies, as do the four exact names.
     */
    private static boolean isWeapon(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();

        return path.endsWith("_sword")
                || path.endsWith("_axe")
                || path.equals("trident")
                || path.equals("mace")
                || path.equals("bow")
                || path.equals("crossbow");
    }

    /**
     * Picks a height value from 50 to 100 and maps it linearly to an upward velocity from 3.5 to
     * 5.35. For example, 75 gives 3.5 + 0.5 × 1.85 = 4.425. The 12000-tick effect is meant to last
     * until tickGravityLaunches sees the player land.
     */
    private static void gravity(class_3222 player) {
        int targetHeight = 50 + player.method_59922().method_43048(51);
        double launchVelocity = 3.5 + ((targetHeight - 50) / 50.0) * 1.85;

        player.method_18800(0.0, launchVelocity, 0.0);
        player.field_6037 = true;
        player.method_6092(new class_1293(class_1294.field_5906, 12000, 0, false, true, true));

        // Entering age 0 restarts the landing detection, even if the player was already being
        // tracked.
        GRAVITY_LAUNCH_AGE.put(player.method_5667(), 0);
    }

    /**
     * Entries for players who are offline or dead are dropped. Otherwise the age is increased, and
     * once it exceeds 10 while the player is on the ground, the effect is removed and the entry
     * ends. The 10-tick grace period ignores the ground contact at takeoff: the first landing that
     * can count is on the 11th tick. Until then the effect is put back if something removed it.
     */
    private static void tickGravityLaunches(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iterator = GRAVITY_LAUNCH_AGE.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            class_3222 player = server.method_3760().method_14602(entry.getKey());

            if (player == null || !player.method_5805()) {
                iterator.remove();
                continue;
            }

            int age = entry.getValue() + 1;
            entry.setValue(age);

            if (age > 10 && player.method_24828()) {
                player.method_6016(class_1294.field_5906);
                iterator.remove();
                continue;
            }

            if (!player.method_6059(class_1294.field_5906)) {
                player.method_6092(new class_1293(class_1294.field_5906, 12000, 0, false, true, true));
            }
        }
    }

    /**
     * Makes up to 40 attempts at a random point 50 to 200 blocks away in a random direction, with
     * the height taken from the heightmap. A point is accepted when it lies inside the world
     * border, has air at the feet and head, and stands on a non-air block holding no fluid. If
     * every attempt fails, the player does not move.
     */
    private static void teleport(class_3218 world, class_3222 player) {
        Random random = new Random();

        for (int tries = 0; tries < 40; tries++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            int distance = 50 + random.nextInt(151);

            int x = player.method_31477() + (int) Math.round(Math.cos(angle) * distance);
            int z = player.method_31479() + (int) Math.round(Math.sin(angle) * distance);

            int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);

            class_2680 feet = world.method_8320(pos);
            class_2680 head = world.method_8320(pos.method_10084());
            class_2680 ground = world.method_8320(pos.method_10074());

            if (world.method_8621().method_11952(pos)
                    && feet.method_26215()
                    && head.method_26215()
                    && !ground.method_26215()
                    && ground.method_26227().method_15769()) {

                player.method_5859(x + 0.5, y, z + 0.5);
                return;
            }
        }
    }

    /**
     * Builds a closed 10 by 10 by 10 cube around the player's block: offsets -5 to 4 horizontally
     * and -1 to 8 vertically. The outer layer becomes field_10340 and the inside becomes
     * field_10124, leaving an 8 by 8 by 8 interior. Six lights are then placed at interior points.
     */
    private static void building(class_3218 world, class_3222 player) {
        class_2338 center = player.method_24515();

        boolean temporary = world.method_8450().method_8355(BUILDING_TEMPORARY);
        long expireTime = world.method_8510() + BUILDING_DURATION_TICKS;

        for (int x = -5; x <= 4; x++) {
            for (int y = -1; y <= 8; y++) {
                for (int z = -5; z <= 4; z++) {
                    boolean wall = x == -5
                            || x == 4
                            || y == -1
                            || y == 8
                            || z == -5
                            || z == 4;

                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 desiredState = wall
                            ? class_2246.field_10340.method_9564()
                            : class_2246.field_10124.method_9564();

                    // In temporary mode each changed block gets a restore task at the shared
                    // expiry; blocks that already match are skipped, so they get no task.
                    if (temporary) {
                        setTemporaryBlock(world, pos, desiredState, expireTime);
                    } else {
                        world.method_8501(pos, desiredState);
                    }
                }
            }
        }

        if (temporary) {
            placeTemporaryLight(world, center.method_10069(0, 2, 0), expireTime);
        } else {
            placePermanentLight(world, center.method_10069(0, 2, 0));
        }

        if (temporary) {
            placeTemporaryLight(world, center.method_10069(-3, 2, -3), expireTime);
        } else {
            placePermanentLight(world, center.method_10069(-3, 2, -3));
        }

        if (temporary) {
            placeTemporaryLight(world, center.method_10069(3, 2, -3), expireTime);
        } else {
            placePermanentLight(world, center.method_10069(3, 2, -3));
        }

        if (temporary) {
            placeTemporaryLight(world, center.method_10069(-3, 2, 3), expireTime);
        } else {
            placePermanentLight(world, center.method_10069(-3, 2, 3));
        }

        if (temporary) {
            placeTemporaryLight(world, center.method_10069(3, 2, 3), expireTime);
        } else {
            placePermanentLight(world, center.method_10069(3, 2, 3));
        }

        if (temporary) {
            placeTemporaryLight(world, center.method_10069(0, 6, 0), expireTime);
        } else {
            placePermanentLight(world, center.method_10069(0, 6, 0));
        }

        // These two writes schedule no restore of their own. Both positions are already inside the
        // interior that the loop handled.
        world.method_8501(center, class_2246.field_10124.method_9564());
        world.method_8501(center.method_10084(), class_2246.field_10124.method_9564());
    }

    /**
     * An unchanged block is left alone and gets no task. Otherwise the block type just placed
     * becomes the expected block, so the restore happens only if nothing has replaced it since.
     */
    private static void setTemporaryBlock(class_3218 world, class_2338 pos, class_2680 desiredState, long expireTime) {
        class_2680 oldState = world.method_8320(pos);

        if (oldState.equals(desiredState)) {
            return;
        }

        world.method_8501(pos, desiredState);
        scheduleBlockRestore(world, pos, oldState, desiredState.method_26204(), expireTime);
    }

    /**
     * Only air is replaced, so a light never overwrites a real block. The old air state is what
     * gets restored.
     */
    private static void placeTemporaryLight(class_3218 world, class_2338 pos, long expireTime) {
        class_2680 oldState = world.method_8320(pos);

        if (!oldState.method_26215()) {
            return;
        }

        world.method_8501(pos, class_2246.field_31037.method_9564());
        scheduleBlockRestore(world, pos, oldState, class_2246.field_31037, expireTime);
    }

    /**
     * Same air-only rule as placeTemporaryLight, but with no restore task.
     */
    private static void placePermanentLight(class_3218 world, class_2338 pos) {
        if (world.method_8320(pos).method_26215()) {
            world.method_8501(pos, class_2246.field_31037.method_9564());
        }
    }

    /**
     * Each position keeps only one pending restore. A later change at the same spot replaces the
     * earlier one; when a web, shell or light covers the block the earlier one placed, it keeps
     * that one's old state, so the block from before the first change comes back.
     */
    private static void scheduleBlockRestore(
            class_3218 world,
            class_2338 pos,
            class_2680 restoreState,
            class_2248 expectedBlock,
            long expireTime
    ) {
        // method_10062 gives the immutable form of the position, which is used as the key in the
        // stored task.
        class_2338 immutablePos = pos.method_10062();

        // For example, if a shell placed field_10340 over grass and a later call puts a web over
        // that stone, the restoreState passed in is the stone state, which matches the earlier
        // task's expected block. The grass state is carried over instead.
        for (BlockRestoreTask task : BLOCK_RESTORES) {
            if (task.worldKey.equals(world.method_27983())
                    && task.pos.equals(immutablePos)
                    && restoreState.method_27852(task.expectedBlock)) {
                restoreState = task.restoreState;
            }
        }

        // Any earlier task at this position is dropped, even one with a later expiry, so the
        // newest call decides when the restore happens.
        BLOCK_RESTORES.removeIf(task ->
                task.worldKey.equals(world.method_27983())
                        && task.pos.equals(immutablePos)
        );

        BLOCK_RESTORES.add(new BlockRestoreTask(
                world.method_27983(),
                immutablePos,
                restoreState,
                expectedBlock,
                expireTime
        ));
    }

    /**
     * Tasks whose world can no longer be found are dropped. A task waits until the world time
     * reaches its expiry. It restores the block only if the expected block is still there, so a
     * block the player has since replaced is left alone. Either way, the task is removed once
     * handled.
     */
    private static void processBlockRestores(MinecraftServer server) {
        Iterator<BlockRestoreTask> iterator = BLOCK_RESTORES.iterator();

        while (iterator.hasNext()) {
            BlockRestoreTask task = iterator.next();

            class_3218 world = server.method_3847(task.worldKey);

            if (world == null) {
                iterator.remove();
                continue;
            }

            if (world.method_8510() < task.expireTime) {
                continue;
            }

            class_2680 current = world.method_8320(task.pos);

            if (current.method_27852(task.expectedBlock)) {
                world.method_8501(task.pos, task.restoreState);
            }

            iterator.remove();
        }
    }

    /**
     * The primary target comes first and is accepted at any distance if it is alive, not the
     * player and not a summon. Then come the living class_1588 mobs in the box, excluding summons,
     * and then the other players that are alive, for whom method_7325 is false and
     * player.method_5722 is false. The box is a cube reaching range blocks out on each axis, not a
     * sphere. The LinkedHashSet removes an entity found both as primary and in a scan while
     * keeping the insertion order.
     */
    private static List<class_1309> nearbyEnemies(class_3218 world, class_3222 player, double range, class_1309 primary) {
        Set<class_1309> results = new LinkedHashSet<>();

        if (primary != null && primary.method_5805() && primary != player && !isTotemSummon(primary)) {
            results.add(primary);
        }

        class_238 box = class_238.method_30048(player.method_19538(), range * 2.0, range * 2.0, range * 2.0);

        results.addAll(world.method_8390(
                class_1588.class,
                box,
                class_1309::method_5805
        ).stream().filter(entity -> !isTotemSummon(entity)).toList());

        results.addAll(world.method_8390(
                class_1657.class,
                box,
                pvpTarget -> pvpTarget.method_5805()
                        && pvpTarget != player
                        && !pvpTarget.method_7325()
                        && !player.method_5722(pvpTarget)
        ));

        return new ArrayList<>(results);
    }

    /**
     * Returns the entity with the smallest squared distance to the player, or null when there are
     * none. On a tie the earlier one in nearbyEnemies' order wins, so the primary target is
     * favoured.
     */
    private static class_1309 nearestEnemy(class_3218 world, class_3222 player, double range, class_1309 primary) {
        List<class_1309> enemies = nearbyEnemies(world, player, range, primary);

        class_1309 best = null;
        double bestDistance = Double.MAX_VALUE;

        for (class_1309 enemy : enemies) {
            double distance = enemy.method_5858(player);

            if (distance < bestDistance) {
                bestDistance = distance;
                best = enemy;
            }
        }

        return best;
    }

    /**
     * Like nearestEnemy, but only class_1588 mobs are considered, and players never are. A hostile
     * primary is kept at any distance. The result is null when nothing qualifies.
     */
    private static class_1309 nearestHostileMob(class_3218 world, class_3222 player, double range, class_1309 primary) {
        Set<class_1309> enemies = new LinkedHashSet<>();

        if (primary instanceof class_1588 hostile && hostile.method_5805() && !isTotemSummon(hostile)) {
            enemies.add(hostile);
        }

        class_238 box = class_238.method_30048(player.method_19538(), range * 2.0, range * 2.0, range * 2.0);

        enemies.addAll(world.method_8390(
                class_1588.class,
                box,
                class_1309::method_5805
        ).stream().filter(entity -> !isTotemSummon(entity)).toList());

        class_1309 best = null;
        double bestDistance = Double.MAX_VALUE;

        for (class_1309 enemy : enemies) {
            double distance = enemy.method_5858(player);

            if (distance < bestDistance) {
                bestDistance = distance;
                best = enemy;
            }
        }

        return best;
    }

    /**
     * Places webs at the block, the block above it and the four horizontal neighbours, but only
     * where there is air. Each web gets a restore task back to the air it replaced at the
     * rule-based expiry.
     */
    private static void trapInCobweb(class_3218 world, class_2338 center) {
        int durationSeconds = Math.max(1, world.method_8450().method_8356(SPIDER_COBWEB_DURATION));
        long expireTime = world.method_8510() + durationSeconds * 20L;

        class_2338[] positions = new class_2338[]{
                center,
                center.method_10084(),
                center.method_10095(),
                center.method_10072(),
                center.method_10078(),
                center.method_10067()
        };

        for (class_2338 pos : positions) {
            class_2680 state = world.method_8320(pos);

            if (state.method_26215()) {
                world.method_8501(pos, class_2246.field_10343.method_9564());
                scheduleBlockRestore(world, pos, state, class_2246.field_10343, expireTime);
            }
        }
    }

    /**
     * Exact tag match, so it is true only for summons of this particular player.
     */
    private static boolean isOwnedSummon(class_1297 entity, class_3222 player) {
        return entity.method_5752().contains(SPIDER_TAG_PREFIX + player.method_5845())
                || entity.method_5752().contains(SHADOW_TAG_PREFIX + player.method_5845());
    }

    /**
     * Any spider tag counts, whoever the owner is; the expiry tag also matches, because it starts
     * with the same prefix.
     */
    private static boolean isSpiderSummon(class_1297 entity) {
        for (String tag : entity.method_5752()) {
            if (tag.startsWith(SPIDER_TAG_PREFIX)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Used by every enemy scan so that totem summons are never chosen as enemies or targets.
     */
    private static boolean isTotemSummon(class_1297 entity) {
        for (String tag : entity.method_5752()) {
            if (tag.startsWith(SPIDER_TAG_PREFIX) || tag.startsWith(SHADOW_TAG_PREFIX)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs every 20 ticks. For each online player it finds that player's spiders and shadows
     * within 48 blocks on each axis; summons outside that box are not handled in that pass.
     * Expired summons are discarded. Live ones get a new target when the current one is gone, dead
     * or unsuitable.
     */
    private static void keepTotemSummonsFriendly(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            class_3218 world = player.method_51469();
            class_238 box = class_238.method_30048(player.method_19538(), 96.0, 96.0, 96.0);

            List<class_1628> spiders = world.method_8390(
                    class_1628.class,
                    box,
                    spider -> spider.method_5805() && spider.method_5752().contains(SPIDER_TAG_PREFIX + player.method_5845())
            );

            spiders.forEach(spider -> {
                if (isExpiredSpider(spider, world)) {
                    spider.method_31472();
                    return;
                }

                class_1309 current = spider.method_5968();

                // Spiders drop player targets and summon targets. nearestHostileMob may return
                // null, which clears the target.
                if (current == null || !current.method_5805() || current instanceof class_1657 || isTotemSummon(current)) {
                    spider.method_5980(nearestHostileMob(world, player, 32.0, null));
                }
            });

            List<ShadowPlayerEntity> shadows = world.method_8390(
                    ShadowPlayerEntity.class,
                    box,
                    shadow -> shadow.method_5805() && shadow.method_5752().contains(SHADOW_TAG_PREFIX + player.method_5845())
            );

            shadows.forEach(shadow -> {
                if (isExpiredShadow(shadow, world)) {
                    shadow.method_31472();
                    return;
                }

                // method_20803(0) is called on every pass for each live shadow, before its target
                // is checked.
                shadow.method_20803(0);

                class_1309 current = shadow.method_5968();

                // A shadow keeps its target only when that target is a living class_1588 that is
                // neither a summon nor its owner. Anything else is replaced by the nearest hostile
                // mob within 32 blocks, or by null.
                if (current == null || !current.method_5805() || current == player || isTotemSummon(current) || !(current instanceof class_1588)) {
                    shadow.method_5980(nearestHostileMob(world, player, 32.0, null));
                }
            });

            // Renews the owner's 40-tick effect on every 20-tick pass while an unexpired shadow is
            // alive, so the effect lasts continuously and ends at most 40 ticks after the last
            // shadow.
            if (shadows.stream().anyMatch(shadow -> shadow.method_5805() && !isExpiredShadow(shadow, world))) {
                player.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false, true));
            }
        }
    }

    /**
     * The first expiry tag found decides the result. A number that cannot be parsed counts as
     * expired, and a spider with no expiry tag is never expired by this check.
     */
    private static boolean isExpiredSpider(class_1628 spider, class_3218 world) {
        for (String tag : spider.method_5752()) {
            if (tag.startsWith(SPIDER_EXPIRE_TAG_PREFIX)) {
                try {
                    long expireTime = Long.parseLong(tag.substring(SPIDER_EXPIRE_TAG_PREFIX.length()));
                    return world.method_8510() >= expireTime;
                } catch (NumberFormatException ignored) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same rules as isExpiredSpider, but for the shadow expiry prefix.
     */
    private static boolean isExpiredShadow(ShadowPlayerEntity shadow, class_3218 world) {
        for (String tag : shadow.method_5752()) {
            if (tag.startsWith(SHADOW_EXPIRE_TAG_PREFIX)) {
                try {
                    long expireTime = Long.parseLong(tag.substring(SHADOW_EXPIRE_TAG_PREFIX.length()));
                    return world.method_8510() >= expireTime;
                } catch (NumberFormatException ignored) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gives the player a 1200-tick effect, hits each enemy within 13 blocks for 5 damage with the
     * source from method_48794, calls method_5639(12.0F) on each of them, and finally places a
     * temporary ring of fire around the player.
     */
    private static void fire(class_3218 world, class_3222 player, class_1309 primary) {
        player.method_6092(new class_1293(class_1294.field_5918, 1200, 0, false, true, true));

        for (class_1309 enemy : nearbyEnemies(world, player, 13.0, primary)) {
            enemy.method_5643(world.method_48963().method_48794(), 5.0F);
            enemy.method_5639(12.0F);
        }

        createTemporaryFireRing(world, player.method_24515());
    }

    /**
     * Each fire block is restored after 200 ticks if it is still present. If it has burned out or
     * been replaced by then, processBlockRestores leaves that spot alone.
     */
    private static void createTemporaryFireRing(class_3218 world, class_2338 center) {
        long expireTime = world.method_8510() + 200L;

        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                double distance = Math.sqrt(x * x + z * z);

                // Keeps the columns whose horizontal distance is between 2.2 and 4.3. For example,
                // (3, 1) is about 3.16 away and x + z = 4 is even, so it gets fire, while (3, 0)
                // is at distance 3 but has an odd sum and is skipped.
                if (distance < 2.2 || distance > 4.3) {
                    continue;
                }

                // Only every second block of the ring gets fire
                if (((x + z) & 1) != 0) {
                    continue;
                }

                // Scans from one block above the player's level down to two below and puts fire in
                // the first air block that stands on a non-air, fluid-free block. Columns with no
                // such spot get nothing.
                for (int y = 1; y >= -2; y--) {
                    class_2338 firePos = center.method_10069(x, y, z);
                    class_2680 current = world.method_8320(firePos);
                    class_2680 below = world.method_8320(firePos.method_10074());

                    if (current.method_26215()
                            && !below.method_26215()
                            && below.method_26227().method_15769()) {

                        setTemporaryBlock(world, firePos, class_2246.field_10036.method_9564(), expireTime);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Spawns one lightning entity at the position of each enemy within 16 blocks. When the primary
     * target is out of range, it is still included, through nearbyEnemies.
     */
    private static void lightning(class_3218 world, class_3222 player, class_1309 primary) {
        for (class_1309 enemy : nearbyEnemies(world, player, 16.0, primary)) {
            class_1297 lightning = class_1299.field_6112.method_5883(world);

            if (lightning != null) {
                lightning.method_24203(
                        enemy.method_23317(),
                        enemy.method_23318(),
                        enemy.method_23321()
                );

                world.method_8649(lightning);
            }
        }
    }

    /**
     * Pushes each enemy within 15 blocks away from the player at speed 2.5 plus 0.7 upward. An
     * enemy due east gets (2.5, 0.7, 0). The blocks around the enemy are then broken at its
     * position before this tick's push moves it.
     */
    private static void knockback(class_3218 world, class_3222 player, class_1309 primary) {
        List<class_1309> enemies = nearbyEnemies(world, player, 15.0, primary);

        for (class_1309 enemy : enemies) {
            class_243 dir = enemy.method_19538()
                    .method_1020(player.method_19538())
                    .method_1029()
                    .method_1021(2.5)
                    .method_1031(0.0, 0.7, 0.0);

            enemy.method_5762(dir.field_1352, dir.field_1351, dir.field_1350);
            enemy.field_6037 = true;

            breakWeakBlocksAroundEnemy(world, player, enemy.method_24515());
        }
    }

    /**
     * Breaks blocks in a 5 by 4 by 5 region around the position. It skips air, blocks holding
     * fluid, blocks with a block entity and anything whose hardness is outside 0 to 0.8. The
     * player is passed as the breaking entity.
     */
    private static void breakWeakBlocksAroundEnemy(class_3218 world, class_3222 player, class_2338 center) {
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);

                    if (state.method_26215() || !state.method_26227().method_15769()) {
                        continue;
                    }

                    if (world.method_8321(pos) != null) {
                        continue;
                    }

                    float hardness = state.method_26214(world, pos);

                    // Skip unbreakable (negative) and harder blocks
                    if (hardness < 0.0F || hardness > 0.8F) {
                        continue;
                    }

                    world.method_8651(pos, true, player);
                }
            }
        }
    }

    /**
     * Applies three timed effects to each enemy within 15 blocks and then spawns one friendly
     * poison spider aimed at the nearest hostile mob within 24 blocks.
     */
    private static void poison(class_3218 world, class_3222 player, class_1309 primary) {
        List<class_1309> enemies = nearbyEnemies(world, player, 15.0, primary);

        for (class_1309 enemy : enemies) {
            enemy.method_6092(new class_1293(class_1294.field_5899, 900, 3));
            enemy.method_6092(new class_1293(class_1294.field_5920, 220, 1));
            enemy.method_6092(new class_1293(class_1294.field_5909, 220, 1));
        }

        spawnFriendlyPoisonSpider(world, player, nearestHostileMob(world, player, 24.0, primary));
    }

    /**
     * The owner tag makes the damage filter and keepTotemSummonsFriendly treat it as a summon.
     * POISON_SPIDER_MARKER keeps it out of ensureEffectSpiders' count, so it neither counts toward
     * nor receives SPIDERS upkeep. Its expiry is 1200 ticks after spawning.
     */
    private static void spawnFriendlyPoisonSpider(class_3218 world, class_3222 player, class_1309 target) {
        class_1549 spider = class_1299.field_6084.method_5883(world);

        if (spider == null) {
            return;
        }

        spider.method_5808(
                player.method_23317() + 1.5,
                player.method_23318(),
                player.method_23321() + 1.5,
                player.method_36454(),
                0
        );

        spider.method_5780(SPIDER_TAG_PREFIX + player.method_5845());
        spider.method_5780(POISON_SPIDER_MARKER);
        setExpireTag(spider, SPIDER_EXPIRE_TAG_PREFIX, world.method_8510() + 1200L);
        spider.method_5665(class_2561.method_43471("entity.totemplus.friendly_poison_spider"));
        spider.method_5880(true);
        spider.method_6092(new class_1293(class_1294.field_5907, 1200, 1, false, false, false));

        if (target != null && target.method_5805()) {
            spider.method_5980(target);
        }

        world.method_8649(spider);
    }

    /**
     * timeSlowTicks is raised to at least 400 and never shortened, so a second use while 600 ticks
     * remain leaves 600. When the rule allows, the rate drops to 10 at once, but timeSlowActive
     * stays false until the next tickTimeSlow, which issues the same command again.
     */
    private static void timeSlow(class_3222 player, class_3218 world, class_1309 primary) {
        world.method_8396(
                null,
                player.method_24515(),
                TIME_FREEZE_SOUND,
                class_3419.field_15248,
                1.25F,
                0.92F
        );

        // The countdown is in server ticks, which run at the lowered rate. At 10 ticks per second,
        // 400 ticks take about 40 seconds of real time.
        timeSlowTicks = Math.max(timeSlowTicks, 400);

        if (world.method_8450().method_8355(TIME_TOTEM_TICKRATE)) {
            setServerTickRate(player.method_5682(), 10);
        }

        player.method_6092(new class_1293(TIME_SLOWED, 400, 0, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5904, 420, 1, false, false, true));

        // Enemies within 18 blocks get a 420-tick effect at amplifier 6. The player's own effects
        // run for 400 and 420 ticks, alongside the countdown.
        for (class_1309 enemy : nearbyEnemies(world, player, 18.0, primary)) {
            enemy.method_6092(new class_1293(class_1294.field_5909, 420, 6));
        }
    }

    /**
     * While ticks remain, it counts down and, on the first tick only, lowers the rate if the rule
     * allows. When the count reaches 0, it resets the rate to 20 once and clears the flag. The
     * flag is set even when the rule is off, so the reset to 20 still runs at the end.
     */
    private static void tickTimeSlow(MinecraftServer server) {
        if (timeSlowTicks > 0) {
            timeSlowTicks--;

            if (!timeSlowActive && isTimeTickrateEnabled(server)) {
                setServerTickRate(server, 10);
            }

            timeSlowActive = true;
            return;
        }

        if (timeSlowActive) {
            setServerTickRate(server, 20);
            timeSlowActive = false;
        }
    }

    /**
     * A null server gives false, and a server with no worlds gives true.
     */
    private static boolean isTimeTickrateEnabled(MinecraftServer server) {
        if (server == null) {
            return false;
        }

        // Only the first world's game rule is consulted
        for (class_3218 world : server.method_3738()) {
            return world.method_8450().method_8355(TIME_TOTEM_TICKRATE);
        }

        return true;
    }

    /**
     * Every save shows a 45-particle field_11220 burst at 0.6 of the player's height, plus a
     * second burst chosen by item. The items with no branch here (building, spider, speed,
     * knockback, magnetism and chaos) get the 20-particle field_11204 fallback.
     */
    private static void spawnTotemParticles(class_3218 world, class_3222 player, class_1792 item) {
        double x = player.method_23317();
        double y = player.method_23323(0.6);
        double z = player.method_23321();

        world.method_14199(class_2398.field_11220, x, y, z, 45, 0.7, 0.9, 0.7, 0.12);

        if (item == FIRE_TOTEM) {
            world.method_14199(class_2398.field_11240, x, y, z, 35, 0.7, 0.8, 0.7, 0.05);
        } else if (item == TELEPORTATION_TOTEM) {
            world.method_14199(class_2398.field_11214, x, y, z, 60, 0.8, 0.9, 0.8, 0.3);
        } else if (item == HEALING_TOTEM || item == WOLF_TOTEM) {
            world.method_14199(class_2398.field_11201, x, y + 0.4, z, 12, 0.8, 0.7, 0.8, 0.05);
        } else if (item == LIGHTNING_TOTEM) {
            world.method_14199(class_2398.field_29644, x, y, z, 35, 0.7, 0.8, 0.7, 0.15);
        } else if (item == POISON_TOTEM || item == MUTATION_TOTEM) {
            world.method_14199(class_2398.field_11249, x, y, z, 40, 0.7, 0.8, 0.7, 0.08);
        } else if (item == GRAVITY_TOTEM) {
            world.method_14199(class_2398.field_11204, x, y, z, 55, 0.8, 1.2, 0.8, 0.14);
        } else if (item == COMPACT_TOTEM) {
            world.method_14199(class_2398.field_11211, x, y, z, 30, 0.7, 0.8, 0.7, 0.06);
        } else if (item == SHADOW_TOTEM) {
            world.method_14199(class_2398.field_11251, x, y, z, 40, 0.7, 0.8, 0.7, 0.08);
        } else if (item == TIME_TOTEM || item == INF_TOTEM) {
            world.method_14199(class_2398.field_11207, x, y, z, 30, 0.7, 0.8, 0.7, 0.06);
        } else {
            world.method_14199(class_2398.field_11204, x, y, z, 20, 0.6, 0.6, 0.6, 0.05);
        }
    }

    /**
     * Changes the rate by running the "tick rate N" command as the server's own command source. A
     * null server does nothing. Any exception is swallowed, so a failing command cannot break the
     * tick or the death handler, and the rate simply stays as it was.
     */
    private static void setServerTickRate(MinecraftServer server, int rate) {
        if (server == null) {
            return;
        }

        try {
            server.method_3734().method_44252(
                    server.method_3739().method_9217(),
                    "tick rate " + rate
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * Two 600-tick effects at amplifiers 3 and 2. They are added after basicSave, which gave the
     * same player shorter effects.
     */
    private static void healing(class_3222 player) {
        player.method_6092(new class_1293(class_1294.field_5924, 600, 3, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5898, 600, 2, false, true, true));
    }

    /**
     * The teleport runs first, so every following effect is centred on the new location. The
     * target is chosen again among enemies within 24 blocks of that spot, with no preferred
     * target. Effects then run in a fixed order: the shell goes up after the wolves spawn, and the
     * launch, time slow and shadow come last.
     */
    private static void chaos(class_3218 world, class_3222 player, class_1309 originalTarget) {
        teleport(world, player);

        class_1309 target = nearestEnemy(world, player, 24.0, null);

        wolf(world, player, target);
        building(world, player);
        fire(world, player, target);
        spider(world, player, target);
        lightning(world, player, target);
        healing(player);
        gravity(player);

        player.method_6092(new class_1293(class_1294.field_5904, 900, 4));
        player.method_6092(new class_1293(class_1294.field_5913, 900, 2));

        knockback(world, player, target);
        poison(world, player, target);
        timeSlow(player, world, target);
        mutation(player);
        magnet(world, player);
        shadow(world, player, target);
    }

    /**
     * Four 1200-tick effects, three at amplifier 1 and one at amplifier 0.
     */
    private static void mutation(class_3222 player) {
        player.method_6092(new class_1293(class_1294.field_5910, 1200, 1));
        player.method_6092(new class_1293(class_1294.field_5904, 1200, 1));
        player.method_6092(new class_1293(class_1294.field_5913, 1200, 1));
        player.method_6092(new class_1293(class_1294.field_5907, 1200, 0));
    }

    /**
     * Moves every living item entity within 50 blocks on each axis to the player's exact position.
     */
    private static void magnet(class_3218 world, class_3222 player) {
        world.method_8390(
                class_1542.class,
                class_238.method_30048(player.method_19538(), 100.0, 100.0, 100.0),
                class_1297::method_5805
        ).forEach(item -> item.method_5859(
                player.method_23317(),
                player.method_23318(),
                player.method_23321()
        ));
    }

    /**
     * Looks up the advancement "totemplus:totemplus/<item path>". For example, totem_of_fire maps
     * to totemplus:totemplus/totem_of_fire. If found, it grants the criterion "has_totem"; if the
     * advancement does not exist, nothing happens.
     */
    private static void grant(class_3222 player, class_1792 item) {
        class_2960 itemId = class_7923.field_41178.method_10221(item);

        class_8779 advancement = player.method_5682()
                .method_3851()
                .method_12896(id("totemplus/" + itemId.method_12832()));

        if (advancement != null) {
            player.method_14236().method_12878(advancement, "has_totem");
        }
    }

    /**
     * Reuses the totem pop payload with the fixed string "totemplus:open_guide" in place of an
     * item id.
     */
    private static void openGuide(class_3222 player) {
        ServerPlayNetworking.send(player, new TotemPopPayload("totemplus:open_guide"));
    }

    /**
     * Item type used only for COMPACT_TOTEM; it adds a remaining-uses line to the tooltip.
     */
    private static class CompactTotemItem extends class_1792 {
        public CompactTotemItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public void method_7851(
                class_1799 stack,
                class_1792.class_9635 context,
                List<class_2561> tooltip,
                class_1836 type
        ) {
            // Remaining uses are the limit minus the current damage, never below 0. With a limit
            // of 8 and damage 3, the tooltip shows 5, which matches the saves consumeTotemCharge
            // still allows.
            int remaining = Math.max(0, stack.method_7936() - stack.method_7919());

            tooltip.add(class_2561.method_43469(
                    "item.totemplus.compact_totem.remaining",
                    remaining
            ).method_27692(class_124.field_1060));

            tooltip.add(class_2561.method_43471("item.totemplus.compact_totem.tooltip").method_27692(class_124.field_1080));
        }
    }

    /**
     * Book-like item that asks the client to open the guide when it is used in the air or on a
     * block.
     */
    private static class TotemGuideItem extends class_1792 {
        public TotemGuideItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            // The payload is sent only from the server side and only to a server player, so the
            // client-side call of the same use does not send a second one.
            if (!world.method_8608() && user instanceof class_3222 player) {
                openGuide(player);
            }

            return class_1271.method_29237(user.method_5998(hand), world.method_8608());
        }

        @Override
        public class_1269 method_7884(class_1838 context) {
            if (!context.method_8045().method_8608() && context.method_8036() instanceof class_3222 player) {
                openGuide(player);
            }

            // Block use returns field_5812 on both sides, whether or not a payload was sent.
            return class_1269.field_5812;
        }

        @Override
        public void method_7851(
                class_1799 stack,
                class_1792.class_9635 context,
                List<class_2561> tooltip,
                class_1836 type
        ) {
            tooltip.add(class_2561.method_43471("item.totemplus.totem_guide.tooltip1").method_27692(class_124.field_1065));
            tooltip.add(class_2561.method_43471("item.totemplus.totem_guide.tooltip2").method_27692(class_124.field_1080));
        }
    }

    /**
     * A single pending restore: the world and position, the state to put back, the block that must
     * still be present for the restore to happen, and the world time at which it becomes due.
     */
    private record BlockRestoreTask(
            class_5321<class_1937> worldKey,
            class_2338 pos,
            class_2680 restoreState,
            class_2248 expectedBlock,
            long expireTime
    ) {
    }

    /**
     * Status effect applied by spider() to enemies; while active, it keeps webs at the entity's
     * feet and head.
     */
    private static class WebboundStatusEffect extends class_1291 {
        protected WebboundStatusEffect() {
            super(class_4081.field_18272, 0x4A2424);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            // Runs only when the remaining duration is a multiple of 10, so the webs and the short
            // effect are renewed every 10 ticks.
            return duration % 10 == 0;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            // Each renewal pushes the web expiry to the effect's remaining time, with a floor of
            // 20 ticks, so the webs last until roughly when the effect ends. The 20-tick inner
            // effect, renewed every 10 ticks, uses amplifier min(6, 4 + amplifier): amplifier 0
            // gives 4 and amplifier 3 is capped at 6.
            if (entity.method_37908() instanceof class_3218 world) {
                class_1293 instance = entity.method_6112(TotemPlusMod.WEBBOUND);
                int remaining = instance == null ? 20 : Math.max(20, instance.method_5584());
                long expireTime = world.method_8510() + remaining;

                class_2338 feet = entity.method_24515();

                TotemPlusMod.placeEffectCobweb(world, feet, expireTime);
                TotemPlusMod.placeEffectCobweb(world, feet.method_10084(), expireTime);

                entity.method_6092(new class_1293(
                        class_1294.field_5909,
                        20,
                        Math.min(6, 4 + amplifier),
                        false,
                        false,
                        false
                ));
                return true;
            }

            return true;
        }
    }

    /**
     * Air gets a new web with a restore back to that air. A web already at the spot gets a new
     * task with field_10124's default state as its restore state and the new expiry, which keeps a
     * web under a trapped entity in place for as long as the effect is renewed.
     */
    private static void placeEffectCobweb(class_3218 world, class_2338 pos, long expireTime) {
        class_2680 state = world.method_8320(pos);

        if (state.method_26215()) {
            world.method_8501(pos, class_2246.field_10343.method_9564());
            scheduleBlockRestore(world, pos, state, class_2246.field_10343, expireTime);
        } else if (state.method_27852(class_2246.field_10343)) {
            scheduleBlockRestore(world, pos, class_2246.field_10124.method_9564(), class_2246.field_10343, expireTime);
        }
    }

    /**
     * Status effect given to the player by spider(); every 10 ticks of its duration it calls
     * ensureEffectSpiders with the remaining time and its amplifier.
     */
    private static class SpidersStatusEffect extends class_1291 {
        protected SpidersStatusEffect() {
            super(class_4081.field_18271, 0xA51B1B);
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            return duration % 10 == 0;
        }

        @Override
        public boolean method_5572(class_1309 entity, int amplifier) {
            // Only server players trigger the upkeep; for any other entity the callback does
            // nothing and returns true.
            if (entity instanceof class_3222 player) {
                class_1293 instance = player.method_6112(TotemPlusMod.SPIDERS);
                int remaining = instance == null ? 20 : Math.max(20, instance.method_5584());

                TotemPlusMod.ensureEffectSpiders(player.method_51469(), player, remaining, amplifier, null);
                return true;
            }

            return true;
        }
    }

    /**
     * Has no periodic behaviour of its own. timeSlow applies it to the player for the same 400
     * ticks as the countdown.
     */
    private static class TimeSlowedStatusEffect extends class_1291 {
        protected TimeSlowedStatusEffect() {
            super(class_4081.field_18273, 0x8B55FF);
        }
    }
}

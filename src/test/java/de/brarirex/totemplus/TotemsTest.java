/*
 * Exercises each totem's save effect in a host world holding a player and a zombie. Most tests go
 * through save, which starts a fresh host, runs optional setup commands, holds the named totem,
 * takes a 100-damage hit and asserts survival; the test then inspects entities, blocks and effects
 * through the all, blocks and effect helpers. Effects are compared as amplifier/duration strings
 * joined by spaces, so a changed level or duration shows as one string mismatch. Game rules are
 * switched with rule: commands in the setup list so that they are already in force when the save
 * fires.
 */
package de.brarirex.totemplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Host;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1549;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import de.brarirex.totemplus.entity.ShadowPlayerEntity;
import org.junit.jupiter.api.Test;

class TotemsTest {
    /**
     * Setup commands run before the totem is put in hand, so a placed block or changed rule is in
     * place when the save fires; a failed survival check ends the test before any totem-specific
     * assertion.
     */
    private static Host save(String totem, String... before) throws Exception {
        Host host = Host.start();
        host.run(before);
        host.run("hold:totemplus:" + totem, "hit:100");
        assertTrue(host.player.method_5805());
        return host;
    }

    /**
     * Matches with isInstance, so an entity of a subclass also counts as the requested type.
     */
    private static <T> List<T> all(Host host, Class<T> type) {
        return host.world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Counts positions in the world's block map whose state matches block, so 388 means 388
     * separate positions.
     */
    private static long blocks(Host host, class_2248 block) {
        return host.world.blocks.values().stream().filter(state -> state.method_27852(block)).count();
    }

    /**
     * Gives amplifier/duration, for example 1/900 for amplifier 1 lasting 900 ticks, or "none"
     * when the entity lacks the effect, so several effects can be checked in one assertEquals.
     */
    private static String effect(class_1309 entity, class_6880<class_1291> effect) {
        class_1293 instance = entity.method_6112(effect);
        return instance == null ? "none" : instance.amplifier + "/" + instance.method_5584();
    }

    @Test
    void everySaveTakesTheMainHandFirstAndWithoutTotemThePlayerDies() throws Exception {
        Host host = Host.start();
        // This 100-tick effect is applied first so the test can show that the save removes it.
        host.player.method_6092(new class_1293(class_1294.field_5899, 100, 0));
        // Mutation sits in the main hand and speed in the offhand; only the main-hand totem must
        // fire on this first hit.
        host.run("hold:totemplus:totem_of_mutation", "offhand:totemplus:totem_of_speed", "hit:100");
        assertEquals(1.0F, host.player.getHealth());
        assertEquals("none", effect(host.player, class_1294.field_5899));
        assertEquals("1/900 1/100 0/800", effect(host.player, class_1294.field_5924) + " " + effect(host.player, class_1294.field_5898) + " " + effect(host.player, class_1294.field_5918));
        // The event log must hold exactly these four entries in this order, so any extra sound,
        // status or particle event breaks the test.
        assertEquals(List.of("sound minecraft:item.totem.use at 0,0,0", "status 35 of minecraft:player", "particles 45 minecraft:totem_of_undying", "particles 40 minecraft:witch"), host.world.events);
        assertSame(TotemPlusMod.MUTATION_TOTEM, class_310.method_1551().field_1773.floatingItem.method_7909());
        assertTrue(host.player.method_6047().method_7960());
        // The main hand is now empty, so this hit uses the offhand speed totem, which leaves the
        // 4/900 effect that speed() also expects.
        host.run("hit:100");
        assertTrue(host.player.method_6079().method_7960());
        assertEquals("4/900", effect(host.player, class_1294.field_5904));
        // A third hit with both hands empty must kill.
        host.run("hit:100");
        assertFalse(host.player.method_5805());
    }

    @Test
    void wolf() throws Exception {
        Host host = save("totem_of_wolf");
        List<class_1493> wolves = all(host, class_1493.class);
        // The test accepts any wolf count from one to four.
        assertTrue(wolves.size() >= 1 && wolves.size() <= 4);
        for (class_1493 wolf : wolves) {
            assertTrue(wolf.tamed && wolf.owner == host.player && wolf.method_5968() == host.zombie);
            assertEquals(3.24, wolf.method_5858(host.player), 1e-6);
        }
    }

    @Test
    void teleportationLandsOnGroundInsideTheBorder() throws Exception {
        Host host = save("totem_of_teleportation");
        // Distance from the origin computed with hypot over two coordinates; any landing between
        // 49 and 201 passes.
        double distance = Math.hypot(host.player.method_23317(), host.player.method_23321());
        assertTrue(distance >= 49 && distance <= 201, "distance " + distance);
        assertEquals(0.0, host.player.method_23318());
        host = Host.start();
        // With size 20, far below the 49 minimum distance, the test expects the player to stay
        // exactly at the origin.
        host.world.method_8621().size = 20;
        host.run("hold:totemplus:totem_of_teleportation", "hit:100");
        assertEquals("0.00,0.00,0.00", host.player.method_19538().toString());
    }

    @Test
    void buildingShellGoesBackUnlessTheRuleKeepsIt() throws Exception {
        // Stone placed at 0,2,0 before the save lets the test check that a block inside the
        // shell's area comes back after the shell is removed.
        Host host = save("totem_of_building", "block:0:2:0:minecraft:stone");
        assertEquals(388, blocks(host, class_2246.field_10340));
        assertEquals(6, blocks(host, class_2246.field_31037));
        assertTrue(host.world.method_8320(new class_2338(0, 1, 0)).method_26215());
        // A cobweb placed after the save at 4,0,0 must survive the cleanup, so after 600 ticks
        // exactly one stone (the pre-placed one at 0,2,0) and one cobweb remain, and no block of
        // the kind counted as 6 above is left.
        host.run("block:4:0:0:minecraft:cobweb", "tick:600");
        assertEquals(0, blocks(host, class_2246.field_31037));
        assertTrue(host.world.method_8320(new class_2338(0, 2, 0)).method_27852(class_2246.field_10340));
        assertEquals(1, blocks(host, class_2246.field_10340));
        assertEquals(1, blocks(host, class_2246.field_10343));
        // With totemPlusBuildingTemporary off the blocks stay; the test expects 488 stone after
        // 600 ticks, against 388 right after a default save.
        host = save("totem_of_building", "rule:totemPlusBuildingTemporary:false");
        host.run("tick:600");
        assertEquals(488, blocks(host, class_2246.field_10340));
    }

    @Test
    void fire() throws Exception {
        Host host = save("totem_of_fire");
        assertEquals("0/1200", effect(host.player, class_1294.field_5918));
        assertEquals(15.0F, host.zombie.getHealth());
        assertEquals(240, host.zombie.fireTicks);
        assertTrue(blocks(host, class_2246.field_10036) > 0);
        // Every block of the kind counted above must be gone within 200 ticks.
        host.run("tick:200");
        assertEquals(0, blocks(host, class_2246.field_10036));
    }

    @Test
    void spiderWebsEnemiesAndKeepsSixSpiders() throws Exception {
        Host host = save("totem_of_spider");
        // The zombie gets WEBBOUND at 0/400 plus a second effect at 1/400, and six blocks of the
        // kind the building test places as minecraft:cobweb appear.
        assertEquals("0/400 1/400", effect(host.zombie, TotemPlusMod.WEBBOUND) + " " + effect(host.zombie, class_1294.field_5911));
        assertEquals(6, blocks(host, class_2246.field_10343));
        assertEquals("0/1200", effect(host.player, TotemPlusMod.SPIDERS));
        List<class_1628> spiders = all(host, class_1628.class);
        assertEquals(6, spiders.size());
        for (class_1628 spider : spiders) {
            // Each spider carries a tag ending in the player's id string; the damage test below
            // builds the same tag form.
            assertTrue(spider.method_5752().contains("totemplus_spider_" + host.player.method_5845()));
            assertEquals("1/1200 0/1200", effect(spider, class_1294.field_5910) + " " + effect(spider, class_1294.field_5907));
            assertSame(host.zombie, spider.method_5968());
        }
        // Removing one spider must be made good within 10 ticks, back to six, and by then the
        // zombie's effect checked next must be at amplifier 4.
        spiders.get(0).method_31472();
        host.run("tick:10");
        assertEquals(6, all(host, class_1628.class).size());
        assertEquals(4, host.zombie.method_6112(class_1294.field_5909).amplifier);
        // With the cobweb-duration rule at 0, WEBBOUND still appears, at 0/20 instead of 0/400, so
        // zero does not remove the effect.
        host = save("totem_of_spider", "rule:totemPlusSpiderCobwebDuration:0");
        assertEquals("0/20", effect(host.zombie, TotemPlusMod.WEBBOUND));
    }

    @Test
    void lightning() throws Exception {
        Host host = save("totem_of_lightning");
        // The first entity of this type must stand exactly at the zombie's position, compared as
        // formatted strings.
        assertEquals(host.zombie.method_19538().toString(), all(host, class_1538.class).get(0).method_19538().toString());
    }

    @Test
    void healing() throws Exception {
        Host host = save("totem_of_healing");
        // The same two effects were at 1/900 and 1/100 after the mutation save in the first test;
        // the healing totem gives 3/600 and 2/600.
        assertEquals("3/600 2/600", effect(host.player, class_1294.field_5924) + " " + effect(host.player, class_1294.field_5898));
    }

    @Test
    void gravityKeepsSlowFallingUntilLanding() throws Exception {
        Host host = save("totem_of_gravity");
        double up = host.player.getVelocity().field_1351;
        // The test accepts any upward speed from 3.5 to 5.35 and needs the checked flag set.
        assertTrue(up >= 3.5 && up <= 5.35 && host.player.field_6037);
        // Removed by hand so that its return proves the mod reapplies it; it must still be present
        // 5 ticks after landing and gone 5 ticks later.
        host.player.method_6016(class_1294.field_5906);
        host.run("tick:1", "land", "tick:5");
        assertTrue(host.player.method_6059(class_1294.field_5906));
        host.run("tick:5");
        assertFalse(host.player.method_6059(class_1294.field_5906));
    }

    @Test
    void speed() throws Exception {
        Host host = save("totem_of_speed");
        assertEquals("4/900 2/900", effect(host.player, class_1294.field_5904) + " " + effect(host.player, class_1294.field_5913));
    }

    @Test
    void knockbackPushesAndBreaksWeakBlocks() throws Exception {
        Host host = Host.start();
        // One block of each of two kinds is placed on the path at 4,0,0 and 2,0,0; after the save
        // exactly one non-empty position may remain in the whole world.
        host.world.method_8501(new class_2338(4, 0, 0), class_2246.field_10036.method_9564());
        host.world.method_8501(new class_2338(2, 0, 0), class_2246.field_31037.method_9564());
        host.run("hold:totemplus:totem_of_knockback", "hit:100");
        // An exact string compare, so any change to the push strength or lift breaks it.
        assertEquals("2.50,0.70,0.00", host.zombie.getVelocity().toString());
        assertEquals(1, host.world.blocks.values().stream().filter(state -> !state.method_26215()).count());
    }

    @Test
    void poisonAndItsFriendlySpider() throws Exception {
        Host host = save("totem_of_poison");
        assertEquals("3/900 1/220 1/220", effect(host.zombie, class_1294.field_5899) + " " + effect(host.zombie, class_1294.field_5920) + " " + effect(host.zombie, class_1294.field_5909));
        class_1549 spider = all(host, class_1549.class).get(0);
        // Three tags are needed: the owner's id tag, a friendly marker and one naming a 1200-tick
        // expiry.
        assertTrue(spider.method_5752().containsAll(List.of("totemplus_spider_" + host.player.method_5845(), "totemplus_friendly_poison_spider", "totemplus_spider_expire_1200")));
        assertSame(host.zombie, spider.method_5968());
    }

    @Test
    void timeSlowsTheTickRateWhileTheRuleAllows() throws Exception {
        Host host = save("totem_of_time");
        assertTrue(host.world.events.contains("sound totemplus:time_freeze at 0,0,0"));
        assertEquals("0/400 1/420 6/420", effect(host.player, TotemPlusMod.TIME_SLOWED) + " " + effect(host.player, class_1294.field_5904) + " " + effect(host.zombie, class_1294.field_5909));
        // The tick rate is halved from 20 to 10 while the effect runs and is back at 20 after 401
        // ticks, one tick past the 400-tick effect.
        assertEquals(10.0F, host.server.tickRate);
        host.run("tick:401");
        assertEquals(20.0F, host.server.tickRate);
        // With totemPlusTimeTotemTickrate off, the save must leave the tick rate at 20 one tick
        // later.
        host = save("totem_of_time", "rule:totemPlusTimeTotemTickrate:false", "tick:1");
        host.run("tick:1");
        assertEquals(20.0F, host.server.tickRate);
    }

    @Test
    void mutation() throws Exception {
        Host host = save("totem_of_mutation");
        assertEquals("1/1200 1/1200 1/1200 0/1200", effect(host.player, class_1294.field_5910) + " " + effect(host.player, class_1294.field_5904) + " " + effect(host.player, class_1294.field_5913) + " " + effect(host.player, class_1294.field_5907));
    }

    @Test
    void magnetismPullsItemsWithin50() throws Exception {
        // The item dropped at 40,-40 lies about 56.6 from the origin in a straight line yet must
        // be pulled to the origin, while the one at 60,0 must stay put; the test thus expects
        // reach beyond a 50-block straight-line radius.
        Host host = save("totem_of_magnetism", "drop:totemplus:inf_totem:40:-40", "drop:totemplus:inf_totem:60:0");
        assertEquals("[0.00,0.00,0.00, 60.00,0.00,0.00]", all(host, class_1542.class).stream().map(item -> item.method_19538()).toList().toString());
    }

    @Test
    void shadowCopiesGearFightsAndExpires() throws Exception {
        Host host = Host.start();
        // Gear in two slots and an offhand count of 2 let the test check that the shadow copies
        // gear without taking any from the player.
        host.player.method_5673(class_1304.field_6169, new class_1799(TotemPlusMod.FIRE_TOTEM));
        host.player.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8371));
        host.player.method_6079().method_7939(2);
        // The rule is set to 1 first so that the shadow is gone within the 40 ticks checked at the
        // end.
        host.run("rule:totemPlusShadowDuration:1", "hold:totemplus:totem_of_shadow", "hit:100");
        ShadowPlayerEntity shadow = all(host, ShadowPlayerEntity.class).get(0);
        assertEquals("Shadow of Player", shadow.method_5477().getString());
        assertTrue(shadow.method_5752().contains("totemplus_shadow_" + host.player.method_5845()));
        assertEquals("1 totemplus:totem_of_fire 1 minecraft:iron_sword", shadow.method_6118(class_1304.field_6169) + " " + shadow.method_6118(class_1304.field_6173));
        assertEquals(2, host.player.method_6079().getCount());
        assertEquals(0.0F, shadow.dropChances.get(class_1304.field_6173));
        // The doubled and tripled values here, 9.0 and 40 health, differ from the 3.0 and 20
        // defaults of a plain shadow checked in TotemPlusModTest.
        assertEquals(9.0, shadow.method_5996(class_5134.field_23721).getValue());
        assertEquals(40.0F, shadow.getHealth());
        assertSame(host.zombie, shadow.method_5968());
        assertTrue(host.player.method_6059(class_1294.field_5905));
        host.run("tick:40");
        assertTrue(all(host, ShadowPlayerEntity.class).isEmpty());
    }

    @Test
    void compactTotemSavesEightTimes() throws Exception {
        Host host = save("compact_totem");
        // save already spent one charge, so these six hits bring the count to seven, matching the
        // 7 checked next; the eighth hit still saves but leaves the hand empty.
        for (int i = 1; i < 7; i++) {
            host.run("hit:100");
        }
        assertEquals(7, host.player.method_6047().method_7919());
        host.run("hit:100");
        assertTrue(host.player.method_5805() && host.player.method_6047().method_7960());
    }

    @Test
    void infAndChaosAreNeverUsedUp() throws Exception {
        Host host = save("inf_totem");
        host.run("hit:100");
        assertSame(TotemPlusMod.INF_TOTEM, host.player.method_6047().method_7909());
        // One chaos save must show several totems' results together: teleport distance, a wolf at
        // the 3.24 the wolf test uses, the 388-block shell, one shadow and the halved tick rate.
        host = save("chaos_totem");
        assertSame(TotemPlusMod.CHAOS_TOTEM, host.player.method_6047().method_7909());
        assertTrue(Math.hypot(host.player.method_23317(), host.player.method_23321()) >= 49);
        assertEquals(3.24, all(host, class_1493.class).get(0).method_5858(host.player), 1e-6);
        assertEquals(388, blocks(host, class_2246.field_10340));
        assertEquals(1, all(host, ShadowPlayerEntity.class).size());
        assertEquals(10.0F, host.server.tickRate);
    }

    @Test
    void summonsNeverHurtTheirOwnerButAnotherPlayersShadowCan() throws Exception {
        Host host = save("totem_of_shadow");
        class_1642 mob = (class_1642) host.spawn("zombie", 1, 0);
        mob.method_5780("totemplus_spider_someone");
        assertFalse(host.player.method_5643(new class_1282(mob), 0.5F));
        // The player's own shadow as damage source must be refused too.
        assertFalse(host.player.method_5643(new class_1282(all(host, ShadowPlayerEntity.class).get(0)), 0.5F));
        // A shadow tag holding another player's id, with the spider tag gone, must let the 0.5
        // damage through.
        mob.method_5780("totemplus_shadow_" + new class_3222(host.world, "Other").method_5845());
        mob.method_5738("totemplus_spider_someone");
        assertTrue(host.player.method_5643(new class_1282(mob), 0.5F));
    }

    @Test
    void spidersFindNewTargetsAndExpire() throws Exception {
        Host host = save("totem_of_spider");
        host.zombie.method_31472();
        class_1309 next = (class_1309) host.spawn("zombie", 5, 5);
        // Twenty ticks after the first target is removed, every spider must target the new zombie
        // at 5,5.
        host.run("tick:20");
        assertTrue(all(host, class_1628.class).stream().allMatch(spider -> spider.method_5968() == next));
        // By 1300 ticks every spider must be gone, past the 1200-tick durations their effects
        // showed.
        host.run("tick:1300");
        assertTrue(all(host, class_1628.class).isEmpty());
    }

    @Test
    void serverStopResetsTheTickRateAndDropsRestoresAndLaunches() throws Exception {
        Host host = save("chaos_totem");
        host.player.method_6016(class_1294.field_5906);
        // After a stop the tick rate must be 20, the 388 shell blocks must still stand 600 ticks
        // later, and the effect removed by hand must not return, so stopping discards the pending
        // restores and reapplications.
        host.run("stop", "tick:600");
        assertEquals(20.0F, host.server.tickRate);
        assertEquals(388, blocks(host, class_2246.field_10340));
        assertNull(host.player.method_6112(class_1294.field_5906));
    }
}

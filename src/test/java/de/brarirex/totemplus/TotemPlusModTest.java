/*
 * Boots the host and checks what the mod registers at startup, then runs one healing-totem save
 * and a follow-up death. Registry contents are filtered by the totemplus namespace and compared as
 * id strings, and the first item group must list those items in the same order. Entity defaults
 * and game-rule defaults are read from a freshly created shadow and from the world's rules. The
 * second half holds a healing totem, takes a 100-damage hit, and expects survival at 1 health with
 * three effects and the totem gone; a second hit with no totem left must kill.
 */
package de.brarirex.totemplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2370;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class TotemPlusModTest {
    @Test
    void loadsFromModJsonWithItsContentAndHandlers() throws Exception {
        Host host = Host.start();
        List<String> items = ((class_2370<class_1792>) class_7923.field_41178).entries().keySet().stream()
                .filter(id -> id.getNamespace().equals("totemplus")).map(Object::toString).toList();
        // Nineteen totemplus items; adding or removing an item changes this count and breaks the
        // group comparison below as well.
        assertEquals(19, items.size());
        List<class_1799> group = ((class_2370<?>) class_7923.field_44687).entries().values().stream()
                .map(g -> ((net.minecraft.class_1761) g).getEntries()).findFirst().orElseThrow();
        // Both lists are compared as strings in order, so the first group's entries must come out
        // as the same ids in registry order.
        assertEquals(items, group.stream().map(stack -> stack.method_7909().toString()).toList());
        assertEquals(3, ((class_2370<?>) class_7923.field_41174).entries().keySet().stream().filter(id -> id.getNamespace().equals("totemplus")).count());
        assertNotNull(class_7923.field_41172.method_10223(TotemPlusMod.id("time_freeze")));
        assertEquals(TotemPlusMod.SHADOW_PLAYER_ENTITY, class_7923.field_41177.method_10223(TotemPlusMod.id("shadow_player")));
        var shadow = TotemPlusMod.SHADOW_PLAYER_ENTITY.method_5883(host.world);
        // These are the plain defaults of a new shadow; the shadow test in TotemsTest expects 9.0
        // and 40.0 after a totem spawns one.
        assertEquals(3.0, shadow.method_5996(class_5134.field_23721).getValue());
        assertEquals(20.0F, shadow.getHealth());
        var rules = host.world.method_8450();
        // All three boolean rules default to true and both integer rules to 20; TotemsTest changes
        // them with rule: commands before a save.
        assertTrue(rules.method_8355(TotemPlusMod.TIME_TOTEM_TICKRATE) && rules.method_8355(TotemPlusMod.BUILDING_TEMPORARY) && rules.method_8355(TotemPlusMod.VANILLA_TOTEM_RECIPE));
        assertEquals(20, rules.method_8356(TotemPlusMod.SPIDER_COBWEB_DURATION));
        assertEquals(20, rules.method_8356(TotemPlusMod.SHADOW_DURATION));

        host.run("hold:totemplus:totem_of_healing", "hit:100");
        assertTrue(host.player.method_5805());
        assertEquals(1.0F, host.player.getHealth());
        assertTrue(host.player.method_6059(class_1294.field_5924) && host.player.method_6059(class_1294.field_5898) && host.player.method_6059(class_1294.field_5918));
        // The healing totem was used up, so the main hand no longer holds it.
        assertEquals(class_1802.field_8162, host.player.method_6047().method_7909());

        // With no totem left, the same hit must be fatal, which shows the earlier survival came
        // from the totem.
        host.run("hit:100");
        assertFalse(host.player.method_5805());
    }
}

/*
 * Checks that per-totem criteria keyed "has_totem" reach the player's granted set in two ways:
 * when a totem merely sits in an inventory slot, and when a held totem saves the player from a
 * 100-damage hit.
 */
package de.brarirex.totemplus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import net.fabricmc.loader.Host;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class AdvancementTest {
    @Test
    void grantedOnUseAndOnOwning() throws Exception {
        Host host = Host.start();
        // The set is read once and checked after later commands, so these checks need it to be the
        // live set that later grants update.
        Set<String> granted = host.player.method_14236().granted;
        String speed = "totemplus:totemplus/totem_of_speed has_totem";
        host.run("tick:20");
        // Twenty ticks with no speed totem anywhere must grant nothing, so the later grant comes
        // from the stack put in slot 5.
        assertFalse(granted.contains(speed));
        host.player.method_31548().setStack(5, new class_1799(TotemPlusMod.SPEED_TOTEM));
        host.run("tick:20");
        assertTrue(granted.contains(speed));
        host.run("hold:totemplus:totem_of_fire", "hit:100");
        assertTrue(granted.contains("totemplus:totemplus/totem_of_fire has_totem"));
    }
}

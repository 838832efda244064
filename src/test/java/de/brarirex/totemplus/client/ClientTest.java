/*
 * Drives the client side through the host: opening the guide screen from an item, paging it with
 * keys, scrolling and clicks, the floating item after a save, the shadow renderer's texture and
 * item tooltips. Screen output is read by drawing into a fresh context and taking its recorded
 * strings. Every test reads state from the one client instance held in MC, so screen and
 * floating-item state carry from step to step within a test.
 */
package de.brarirex.totemplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.brarirex.totemplus.TotemPlusMod;
import de.brarirex.totemplus.network.TotemPopPayload;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Host;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Fetched once when the class loads; all tests read this same instance.
     */
    static final class_310 MC = class_310.method_1551();

    @Test
    void guideOpensOnUseAndUseOn() throws Exception {
        Host host = Host.start();
        host.run("hold:totemplus:totem_guide", "use");
        assertInstanceOf(TotemGuideScreen.class, MC.currentScreen);
        host.run("key:256");
        assertNull(MC.currentScreen);
        host.run("useon");
        assertInstanceOf(TotemGuideScreen.class, MC.currentScreen);
    }

    @Test
    void guideTurnsPages() throws Exception {
        Host host = Host.start();
        MC.method_1507(new TotemGuideScreen());
        class_437 s = MC.currentScreen;
        // Pairs of command and expected page, read two at a time; each step starts from the page
        // the previous one left, so reordering changes every later expectation.
        String[] steps = ("key:262 2 key:267 3 key:263 2 key:266 1 key:263 1 scroll:-1 2 scroll:1 1 click:324:225 2"
                + " click:101:206 1 click:325:206 1 key:65 1").split(" ");
        for (int i = 0; i < steps.length; i += 2) {
            host.run(steps[i]);
            // Index 1 of the drawn strings is the page label; the command is the failure message,
            // so a failing step names itself.
            assertEquals("Page " + steps[i + 1] + " / 18", drawn(s).get(1), steps[i]);
        }
        s.method_25402(229, 206, 1);
        assertEquals("Page 1 / 18", drawn(s).get(1));
        // Eighteen presses from page 1 would reach 19 if the page kept counting, so the test
        // expects it to stop at 18, with Chaos Totem drawn after the label.
        for (int i = 0; i < 18; i++) {
            host.run("key:262");
        }
        assertEquals(List.of("Page 18 / 18", "Chaos Totem"), drawn(s).subList(1, 3));
    }

    /**
     * Draws the screen into a new context and returns the strings it recorded, in draw order.
     */
    static List<String> drawn(class_437 s) {
        class_332 c = new class_332();
        s.method_25394(c, 0, 0, 0);
        return c.drawn;
    }

    @Test
    void floatingItemIsTheUsedTotem() throws Exception {
        Host host = Host.start();
        // Neither payload names a totem item, and the first is not even a valid id; the floating
        // item must stay unset and no exception may escape.
        ServerPlayNetworking.send(host.player, new TotemPopPayload("Bad Id!"));
        ServerPlayNetworking.send(host.player, new TotemPopPayload("totemplus:nothing"));
        assertNull(MC.field_1773.floatingItem);
        host.run("hold:totemplus:totem_of_fire", "hit:100");
        assertEquals(TotemPlusMod.FIRE_TOTEM, MC.field_1773.floatingItem.method_7909());
    }

    @Test
    void shadowRendererTexture() throws Exception {
        Host.start();
        // Builds the registered renderer from a fresh context and asks it for a texture with a
        // null entity.
        class_2960 t = ((class_897) EntityRendererRegistry.get(TotemPlusMod.SHADOW_PLAYER_ENTITY).create(new class_5617.class_5618())).method_3931(null);
        assertEquals("totemplus:textures/entity/shadow_player.png", t.toString());
        // The texture path must also exist as a classpath resource under assets/totemplus.
        assertNotNull(getClass().getResource("/assets/totemplus/" + t.method_12832()));
    }

    @Test
    void tooltips() throws Exception {
        Host.start();
        List<class_2561> lines = new ArrayList<>();
        class_1799 stack = new class_1799(TotemPlusMod.COMPACT_TOTEM);
        // Damage accumulates on the one stack, 3 and then 9 more for 12 in total; the test expects
        // 5 charges left after 3 and 0 after 12, not a negative count.
        for (int damage : new int[] {3, 9}) {
            stack.method_7974(damage);
            TotemPlusMod.COMPACT_TOTEM.method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        }
        // The guide's tooltip is appended to the same list, so all six lines are checked in call
        // order.
        TotemPlusMod.TOTEM_GUIDE.method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        String tip = "Saves you 8 times before it breaks";
        assertEquals(List.of("Charges left: 5", tip, "Charges left: 0", tip, "Use to open the guide", "Explains every totem"),
                lines.stream().map(class_2561::getString).toList());
    }
}

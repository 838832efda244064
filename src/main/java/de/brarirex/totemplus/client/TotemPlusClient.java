/*
 * Registers ShadowPlayerRenderer for the shadow player entity and listens for TotemPopPayload
 * packets. Each payload's item id is queued on the client's executor for showTotemItem, which
 * opens TotemGuideScreen for one reserved id or otherwise looks the id up as an item and passes a
 * stack of it to field_1773.method_3189.
 */
package de.brarirex.totemplus.client;

import de.brarirex.totemplus.TotemPlusMod;
import de.brarirex.totemplus.network.TotemPopPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

public class TotemPlusClient implements ClientModInitializer {
    public void onInitializeClient() {
        EntityRendererRegistry.register(TotemPlusMod.SHADOW_PLAYER_ENTITY, ShadowPlayerRenderer::new);
        ClientPlayNetworking.registerGlobalReceiver(TotemPopPayload.ID, (payload, context) -> {
            context.client().execute(() -> showTotemItem(payload.itemId()));
        });
    }

    private static void showTotemItem(String itemId) {
        class_310 client = class_310.method_1551();
        // This check comes before the guide branch, so the guide also stays closed while
        // field_1773 is null.
        if (client != null && client.field_1773 != null) {
            // The reserved id is matched before any parsing or registry lookup.
            if ("totemplus:open_guide".equals(itemId)) {
                client.method_1507(new TotemGuideScreen());
                return;
            }

            class_2960 id = class_2960.method_12829(itemId);
            // Ids that fail to parse come back null and are dropped silently.
            if (id != null) {
                class_1792 item = class_7923.field_41178.method_10223(id);
                if (item != null) {
                    // A lookup yielding class_1802.field_8162 shows nothing.
                    if (item == class_1802.field_8162) {
                        return;
                    }

                    client.field_1773.method_3189(new class_1799(item));
                }
            }
        }
    }
}

// Stand-in for Fabric API's ServerPlayNetworking, for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<? super class_9129, ?> type = PayloadTypeRegistry.playS2C().get(payload.method_56479());
        if (type == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for sending");
        }
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) type.codec();
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // Ignores player: round-trips the payload through its codec and hands it straight to the
        // local client.
        ClientPlayNetworking.receive(codec.decode(buf));
    }
}

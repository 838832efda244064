/*
 * Network payload carrying one item id string; CODEC writes and reads that string, and every
 * instance reports the shared ID as its type.
 */
package de.brarirex.totemplus.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TotemPopPayload(String itemId) implements class_8710 {

    public static final class_8710.class_9154<TotemPopPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("totemplus", "totem_pop"));
    /**
     * Encodes only itemId and decodes through the record constructor, so any added record field
     * must also be added here or it will not be sent.
     */
    public static final class_9139<class_9129, TotemPopPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, TotemPopPayload::itemId,
            TotemPopPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

// Stand-in for Fabric API's PayloadTypeRegistry, for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B> {
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    class_8710.class_9155<? super B, ?> get(class_8710.class_9154<?> id);

    /**
     * Only play S2C exists here; Fabric API also has C2S and configuration registries.
     */
    static PayloadTypeRegistry<class_9129> playS2C() {
        return Types.PLAY_S2C;
    }

    final class Types<B> implements PayloadTypeRegistry<B> {
        private static final Types<class_9129> PLAY_S2C = new Types<>();
        private final Map<class_8710.class_9154<?>, class_8710.class_9155<? super B, ?>> types = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
            if (types.containsKey(id)) {
                throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
            }
            class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
            types.put(id, type);
            return type;
        }

        @Override
        public class_8710.class_9155<? super B, ?> get(class_8710.class_9154<?> id) {
            return types.get(id);
        }
    }
}

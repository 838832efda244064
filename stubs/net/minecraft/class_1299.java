// Stand-in for Minecraft's EntityType (intermediary class_1299), for running the mod here.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1493> field_6055 = register("wolf", class_1493::new, 0.6F, 0.85F);
    public static final class_1299<class_1628> field_6079 = register("spider", class_1628::new, 1.4F, 0.9F);
    public static final class_1299<class_1549> field_6084 = register("cave_spider", class_1549::new, 0.7F, 0.5F);
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, 0.0F, 0.0F);
    public static final class_1299<class_1642> ZOMBIE = register("zombie", class_1642::new, 0.6F, 1.95F);
    public static final class_1299<class_1542> ITEM = register("item", class_1542::new, 0.25F, 0.25F);
    public static final class_1299<class_3222> PLAYER = register("player", null, 0.6F, 1.8F);
    private final class_4049<T> factory;
    final float height;

    private class_1299(class_4049<T> factory, float height) {
        this.factory = factory;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name),
                class_1300.method_5903(factory, class_1311.field_6294).method_17687(width, height).method_5905(name));
    }

    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    @Override
    public String toString() {
        return class_7923.field_41177.method_10221(this).toString();
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float height;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored in this stub, unlike Minecraft, which stores it on the type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        /**
         * Width is dropped and only height is kept, while Minecraft stores both as the type's
         * dimensions.
         */
        public class_1300<T> method_17687(float width, float height) {
            this.height = height;
            return this;
        }

        /**
         * Eye height is ignored here.
         */
        public class_1300<T> method_55687(float eyeHeight) {
            return this;
        }

        public class_1300<T> method_27299(int maxTrackingRange) {
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, height);
        }
    }
}

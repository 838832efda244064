// Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617), for running the mod here.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    class class_5618 {
        private final class_759 heldItemRenderer = new class_759();
        private final class_1092 modelManager = new class_1092();

        public class_5618() {
        }

        public class_630 method_32167(class_5601 layer) {
            // Wraps only the layer, where Minecraft bakes the model part.
            return new class_630(layer);
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }

        public class_1092 method_48481() {
            return modelManager;
        }
    }
}

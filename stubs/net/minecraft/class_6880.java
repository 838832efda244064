// Stand-in for Minecraft's RegistryEntry (intermediary class_6880), for running the mod here.
package net.minecraft;

public interface class_6880<T> {
    T value();

    class class_6883<T> implements class_6880<T> {
        private final class_2960 id;
        private final T value;

        public class_6883(class_2960 id, T value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public String toString() {
            return id.toString();
        }
    }
}

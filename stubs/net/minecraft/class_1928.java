// Stand-in for Minecraft's GameRules (intermediary class_1928), for running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    public static final Map<String, class_4313<?>> KEYS = new LinkedHashMap<>();
    private final Map<class_4313<?>, class_4315> rules = new HashMap<>();

    public class_4315 get(class_4313<?> key) {
        return rules.computeIfAbsent(key, k -> k.type.factory.get());
    }

    public boolean method_8355(class_4313<class_4310> rule) {
        return ((class_4310) get(rule)).value;
    }

    public int method_8356(class_4313<class_4312> rule) {
        return ((class_4312) get(rule)).value;
    }

    public void set(String name, String value) {
        class_4313<?> key = KEYS.get(name);
        if (key == null) {
            throw new IllegalArgumentException("Unknown game rule " + name);
        }
        get(key).set(value);
    }

    public enum class_5198 {
        field_24094, field_24095
    }

    public static final class class_4313<T extends class_4315> {
        public final String name;
        final class_4314<T> type;

        public class_4313(String name, class_5198 category, class_4314<T> type) {
            this.name = name;
            this.type = type;
        }
    }

    public static final class class_4314<T extends class_4315> {
        final Supplier<? extends class_4315> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class class_4315 {
        abstract void set(String value);
    }

    public static class class_4310 extends class_4315 {
        boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        @Override
        void set(String value) {
            // Any string other than true or false is rejected here; Minecraft's boolean rule
            // parses any string with Boolean.parseBoolean, so such strings become false.
            if (!value.equals("true") && !value.equals("false")) {
                throw new IllegalArgumentException("Invalid boolean " + value);
            }
            this.value = Boolean.parseBoolean(value);
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static class class_4312 extends class_4315 {
        int value;
        private final int minimum;

        public class_4312(int value, int minimum) {
            this.value = value;
            this.minimum = minimum;
        }

        @Override
        void set(String value) {
            // A malformed number throws NumberFormatException here, where Minecraft's integer rule
            // falls back to zero.
            int parsed = Integer.parseInt(value);
            if (parsed < minimum) {
                throw new IllegalArgumentException("Integer must not be less than " + minimum + ", found " + parsed);
            }
            this.value = parsed;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}

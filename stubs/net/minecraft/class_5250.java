// Stand-in for Minecraft's MutableText (intermediary class_5250), for running the mod here.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String literal;
    private final String key;
    private final Object[] args;
    public final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        Collections.addAll(this.formatting, formattings);
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) {
            return literal;
        }
        // A missing key falls back to the key itself, as in Minecraft, but String.format also
        // accepts specifiers such as %d that Minecraft's translation parser rejects.
        String pattern = language().getOrDefault(key, key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        try {
            return String.format(pattern, values);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * Loads only en_us files, from the minecraft namespace and each fabric.mod.json id on the
     * classpath, once per run.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ClassLoader loader = class_5250.class.getClassLoader();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            try {
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                        namespaces.add(JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString());
                    }
                }
                for (String namespace : namespaces) {
                    for (URL file : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                        try (InputStreamReader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return language;
    }
}

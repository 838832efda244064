// Stand-in for Minecraft's ServerAdvancementLoader (intermediary class_2989), for running the mod here.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public class class_2989 {
    public class_8779 method_12896(class_2960 id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.method_12832() + ".json";
        // Parses the classpath JSON on every call and keeps only criterion names, where Minecraft
        // returns entries loaded at reload.
        try (InputStream in = class_2989.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            Set<String> criteria = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("criteria").keySet();
            return new class_8779(id, Set.copyOf(criteria));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

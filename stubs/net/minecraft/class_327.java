// Stand-in for Minecraft's TextRenderer (intermediary class_327), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public class_327() {
    }

    public List<class_5481> method_1728(class_5348 text, int width) {
        // Assumes every character is 6 pixels wide and breaks only at spaces, unlike Minecraft's
        // per-glyph widths.
        int max = width / 6;
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (word.isEmpty()) continue;
            if (line.length() > 0 && line.length() + 1 + word.length() > max) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) {
            String done = line.toString();
            lines.add(() -> done);
        }
        return lines;
    }
}

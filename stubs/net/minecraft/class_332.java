// Stand-in for Minecraft's DrawContext (intermediary class_332), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_332() {
    }

    /**
     * Draws nothing in this stub.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(text.getString());
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return record(text.getString(), x);
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        return record(text.asString(), x);
    }

    private int record(String s, int x) {
        drawn.add(s);
        // Nothing is drawn; the end x assumes 6 pixels per character.
        return x + 6 * s.length();
    }

    public void method_51427(class_1799 item, int x, int y) {
    }

    public class_4587 method_51448() {
        return matrices;
    }
}

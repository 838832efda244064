// Stand-in for Minecraft's MinecraftClient (intermediary class_310), for running the mod here.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_757 field_1773 = new class_757();
    public class_437 currentScreen;

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        // Fixed 427 by 240 size, not Minecraft's scaled window size.
        if (screen != null) screen.init(this, 427, 240);
    }
}

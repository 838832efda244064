// Stand-in for Minecraft's Screen (intermediary class_437), for running the mod here.
package net.minecraft;

public abstract class class_437 {
    private final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    public final void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /**
     * Always false here, while Minecraft's Screen closes on Escape and passes keys to its child
     * elements.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}

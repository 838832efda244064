// Stand-in for Minecraft's BlockState (intermediary class_2680), for running the mod here.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.hardness;
    }

    /**
     * Always empty here; in Minecraft, fluid blocks give their own fluid state.
     */
    public class_3610 method_26227() {
        return class_3610.EMPTY;
    }

    @Override
    public String toString() {
        return block.id.toString();
    }
}

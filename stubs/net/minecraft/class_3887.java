// Stand-in for Minecraft's FeatureRenderer (intermediary class_3887), for running the mod here.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }
}

// Stand-in for Minecraft's FeatureRendererContext (intermediary class_3883), for running the mod here.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M getModel();
}

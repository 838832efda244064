// Stand-in for Minecraft's BipedEntityModel (intermediary class_572), for running the mod here.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    private final class_630 root;

    public class_572(class_630 root) {
        this.root = root;
    }
}

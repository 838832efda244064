// Stand-in for Minecraft's EntityRenderer (intermediary class_897), for running the mod here.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    private final class_5617.class_5618 ctx;

    protected class_897(class_5617.class_5618 ctx) {
        this.ctx = ctx;
    }

    public abstract class_2960 method_3931(T entity);
}

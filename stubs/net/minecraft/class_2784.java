// Stand-in for Minecraft's WorldBorder (intermediary class_2784), for running the mod here.
package net.minecraft;

public class class_2784 {
    public double size = 5.9999968E7;

    public boolean method_11952(class_2338 pos) {
        double half = size / 2.0;
        return pos.getX() >= -half && pos.getX() < half && pos.getZ() >= -half && pos.getZ() < half;
    }
}

// Stand-in for Minecraft's OrderedText (intermediary class_5481), for running the mod here.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    String asString();
}

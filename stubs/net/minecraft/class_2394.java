// Stand-in for Minecraft's ParticleEffect (intermediary class_2394), for running the mod here.
package net.minecraft;

public interface class_2394 {
}

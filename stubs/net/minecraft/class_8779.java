// Stand-in for Minecraft's AdvancementEntry (intermediary class_8779), for running the mod here.
package net.minecraft;

import java.util.Set;

public record class_8779(class_2960 id, Set<String> criteria) {
}

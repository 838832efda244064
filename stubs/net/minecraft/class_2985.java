// Stand-in for Minecraft's PlayerAdvancementTracker (intermediary class_2985), for running the mod here.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_2985 {
    public final Set<String> granted = new LinkedHashSet<>();

    public boolean method_12878(class_8779 advancement, String criterionName) {
        return advancement.criteria().contains(criterionName) && granted.add(advancement.id() + " " + criterionName);
    }
}

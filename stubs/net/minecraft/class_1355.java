// Stand-in for Minecraft's GoalSelector (intermediary class_1355), for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    public final List<String> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(priority + " " + goal.getClass().getSimpleName());
    }
}

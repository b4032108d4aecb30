// Stand-in for Minecraft's GoalSelector: starts, ticks and stops a mob's goals in priority order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Ticks goals in the order added, ignoring priority and never preempting one, unlike Minecraft's
 * GoalSelector.
 */
public class class_1355 {
    private final List<class_1352> goals = new ArrayList<>();
    private final Set<class_1352> running = new HashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(goal);
    }

    public void tick() {
        for (class_1352 goal : goals) {
            if (running.contains(goal) && !goal.method_6266()) {
                goal.method_6270();
                running.remove(goal);
            } else if (!running.contains(goal) && goal.method_6264()) {
                goal.method_6269();
                running.add(goal);
            }
            if (running.contains(goal)) {
                goal.method_6268();
            }
        }
    }
}

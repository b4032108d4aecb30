// Stand-in for Minecraft's GameRules: boolean rules by name.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1928 {
    public static final String field_19388 = "mobGriefing";
    private final Map<String, Boolean> rules = new ConcurrentHashMap<>(Map.of(
        field_19388, true, "sendCommandFeedback", true, "logAdminCommands", true, "commandBlockOutput", true));

    /**
     * Takes a name, not Minecraft's rule key; unknown names throw.
     */
    public boolean method_8355(String rule) {
        return rules.get(rule);
    }

    public boolean has(String rule) {
        return rules.containsKey(rule);
    }

    public void set(String rule, boolean value) {
        rules.put(rule, value);
    }
}

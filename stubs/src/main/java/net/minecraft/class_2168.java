// Stand-in for Minecraft's ServerCommandSource: the entity a command runs as, its world, position and permission level.
package net.minecraft;

public class class_2168 {
    private final class_1297 entity;
    private final int level;

    public class_2168(class_1297 entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return (class_3218) entity.method_5770();
    }

    public class_243 method_9222() {
        return entity.method_19538();
    }

    public class_1297 getEntity() {
        return entity;
    }

    /** Shown to the player while the sendCommandFeedback rule is on. */
    public void sendFeedback(String message) {
        if (method_9225().method_8450().method_8355("sendCommandFeedback")) {
            sendError(message);
        }
    }

    public void sendError(String message) {
        // Sent as plain text here; Minecraft formats errors in red.
        if (entity instanceof class_1657) {
            ((class_1657) entity).method_7353(new class_2585(message), false);
        }
    }
}

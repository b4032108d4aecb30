// Stand-in for Minecraft's MobEntity: goals and targets ticked on the server, navigation, interaction.
package net.minecraft;

/**
 * Ticks the target selector, then the goal selector, on the server; interact calls method_5992
 * directly, without the leash handling Minecraft's MobEntity does first.
 */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    public class_1309 method_5968() {
        return target;
    }

    public void setTarget(class_1309 target) {
        this.target = target;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** A player uses the item in that hand on this mob. */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.MAX_HEALTH, 20.0D).method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void tickMovement() {
        if (!world.field_9236) {
            field_6185.tick();
            field_6201.tick();
        }
        super.tickMovement();
    }
}

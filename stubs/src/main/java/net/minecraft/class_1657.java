// Stand-in for Minecraft's PlayerEntity: profile, inventory (the main hand is its slot 0), abilities, permission level and messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    public final class_1661 field_7514 = new class_1661();
    public final class_1656 field_7503 = new class_1656();
    private final GameProfile profile;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public String method_5820() {
        return profile.getName();
    }

    /** The main hand is the inventory's selected slot, 0; the other slots are the entity's own. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? field_7514.field_7547.get(0) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            field_7514.field_7547.set(0, stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    protected abstract int permissionLevel();

    public boolean method_5687(int level) {
        return permissionLevel() >= level;
    }

    public class_2168 method_5671() {
        return new class_2168(this, permissionLevel());
    }

    public abstract void method_7353(class_2561 message, boolean actionBar);

    @Override
    protected boolean hasNoGravity() {
        return field_7503.field_7479;
    }

    @Override
    public String toString() {
        return method_5820();
    }
}

/*
 * Creeper variant that pulls nearby things toward itself. On every second tick of its life it
 * shifts the velocity of each entity within 10 blocks by one fixed step per axis, in the direction
 * of the creeper.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class MagnetCreeper extends BaseCreeperCustomExplode {
    /**
     * Per-axis velocity step; since it is applied only on even ticks, it averages about 0.0285 per
     * tick.
     */
    private static final float speed = 0.057F;
    public MagnetCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }
    protected void onAliveTickWork() {
        super.onAliveTickWork();
        // Odd ages return early, halving how often the pull runs.
        if (this.field_6012 % 2 != 0) return;
        class_243 creeperPos = this.method_19538();
        for(class_1297 entity : CreeperUtility.getAllEntitiesInRadius(class_1297.class, 10.0f, this)) {
            class_243 motion = entity.method_18798();
            class_243 entityPos = entity.method_19538();
            // Each axis is decided separately: a larger coordinate than the creeper's gets -0.057,
            // otherwise +0.057. For example, an entity at x=5 with the creeper at x=2 loses 0.057
            // of x-velocity, while an equal coordinate also receives +0.057.
            motion = motion.method_1031(entityPos.field_1352 > creeperPos.field_1352 ? -speed : speed, entityPos.field_1351 > creeperPos.field_1351 ? -speed : speed, entityPos.field_1350 > creeperPos.field_1350 ? -speed : speed);
            entity.method_18799(motion);
        }
    }
}

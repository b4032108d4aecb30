/*
 * Double-explode creeper whose first explosion gathers every entity in its radius at one shared
 * destination and then follows them there. The first entity returned by the radius search is moved
 * by CreeperUtility.teleportEntity, and the position it returns becomes the gathering point. Later
 * entities land scattered around that point, and the creeper itself lands at its block-centre
 * offset.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class TeleportCreeper extends BaseCustomCreeperDoubleExplode {
    /**
     * The constructor copies this into secondFuseTime, replacing whatever value the parent set.
     */
    public static final int SECOND_FUSE_DEFAULT = 15;
    public TeleportCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
        this.secondFuseTime = SECOND_FUSE_DEFAULT;
    }

    @Override
    protected int getInitValForFirstExplosionRadius() {
        return 6;
    }
    @Override
    protected void firstExplode() {
        super.firstExplode();
        boolean needInitPos = true;
        class_243 teleportPos = this.method_19538();
        // The order of this list decides which entity's teleport chooses the destination for all
        // the rest.
        for (class_1297 entity : CreeperUtility.getAllEntitiesInRadius(class_1297.class, firstExplosionRadius, this)) {
            if(needInitPos) {
                // Called with 20, 0, 20, 8, 0, 8 and true; the returned position is reused for
                // every later entity and for the creeper.
                teleportPos = CreeperUtility.teleportEntity(entity , 20, 0, 20, 8, 0, 8, true);
                needInitPos = false;
            } else {
                Random random = SharedUtility.random;
                // x and z are offset by 0.5 plus a random value in [-0.8, 0.8), while y is kept.
                // For example, nextDouble 0.25 gives 0.5 + 0.4 - 0.8 = 0.1.
                CreeperUtility.requestTeleport(entity, teleportPos.method_10216() + 0.5 + 1.6*random.nextDouble() - 0.8, teleportPos.method_10214(), teleportPos.method_10215() + 0.5 + 1.6*random.nextDouble() - 0.8);
            }
        }
        // Skipped when nothing was in range, so the creeper moves only if a destination was
        // chosen; it takes the 0.5 centring offset with no scatter.
        if(!needInitPos) CreeperUtility.requestTeleport(this, teleportPos.method_10216() + 0.5, teleportPos.method_10214(), teleportPos.method_10215() + 0.5);
    }
}

package bft.chaostricksmod.ServerSide.Entities.Goals;

import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

/**
 * Lights the creeper's fuse as Minecraft's creeper does. It starts when the target is within
 * explodeRadius blocks or the fuse already burns. Each tick the fuse burns while the target lives,
 * stays within 7 blocks and is in sight, else it winds back; when swelling can't be cancelled, a
 * lit fuse keeps burning.
 */
public class CustomCreeperSwellGoal extends class_1352 {
    private final BaseCreeperCustomExplode creeper;
    private final boolean isSwellingCanBeCanceled;
    private final int explodeRadius;
    private class_1309 target;

    public CustomCreeperSwellGoal(BaseCreeperCustomExplode creeper, boolean isSwellingCanBeCanceled, int explodeRadius) {
        this.creeper = creeper;
        this.isSwellingCanBeCanceled = isSwellingCanBeCanceled;
        this.explodeRadius = explodeRadius;
    }

    @Override
    public boolean method_6264() {
        class_1309 livingEntity = creeper.method_5968();
        // Squared distances avoid a square root: radius 3 starts the goal below 9. A fuse already
        // burning keeps the goal on even without a target.
        return creeper.getFuseSpeed() > 0 || livingEntity != null && creeper.method_5858(livingEntity) < explodeRadius * explodeRadius;
    }

    @Override
    public void method_6269() {
        // Stopping navigation keeps the creeper in place while it swells.
        creeper.method_5942().method_6340();
        target = creeper.method_5968();
    }

    @Override
    public void method_6270() {
        target = null;
    }

    @Override
    public void method_6268() {
        // Once lit, an uncancellable fuse is never reset here, so the creeper explodes even if the
        // target leaves.
        if (!isSwellingCanBeCanceled && creeper.getFuseSpeed() > 0) {
            return;
        }
        // 49 is 7 squared. With explodeRadius above 7, the goal can start and then wind the fuse
        // back each tick.
        if (target == null || !target.method_5805() || creeper.method_5858(target) > 49.0D || !creeper.method_6057(target)) {
            creeper.setFuseSpeed(BaseCreeperCustomExplode.STATE_NO_FUSE);
        } else {
            creeper.setFuseSpeed(BaseCreeperCustomExplode.STATE_FIRST_FUSE);
        }
    }
}

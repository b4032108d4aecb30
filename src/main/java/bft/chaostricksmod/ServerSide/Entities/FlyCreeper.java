package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.CustomEffect.Launch;
import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

/**
 * Creeper whose first explosion launches itself and the living entities around it for the whole
 * second fuse, so the second explosion happens in the air.
 */
public class FlyCreeper extends BaseCustomCreeperDoubleExplode {
    public FlyCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }

    @Override
    protected void firstExplode() {
        super.firstExplode();
        // The creeper launches itself too, so it rises with its victims and explodes in the air.
        launch(this);
        // Only living entities within the first explosion's radius are launched.
        for (class_1309 entity : CreeperUtility.getAllEntitiesInRadius(class_1309.class, firstExplosionRadius, this)) {
            launch(entity);
        }
    }

    private void launch(class_1309 entity) {
        // The effect lasts secondFuseTime ticks at amplifier 0, so the lift lasts until the second
        // explosion; the test sees it above height 80.
        entity.method_6092(new class_1293(Launch.instance.getRegistryEffect(), secondFuseTime, 0));
    }
}

/*
 * Replaces the value returned by class_1309's getJumpVelocity for class_1657 entities whose world
 * has field_9236 set and for which method_6059 accepts the Weight registry effect. The new value
 * is 0.21 times method_23313(). Every other entity, and any call that throws inside the check,
 * keeps the value from the original method.
 */
package bft.chaostricksmod.ServerSide.Mixin;

import bft.chaostricksmod.ServerSide.CustomEffect.Weight;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class PlayerJumpMixin extends class_1297 {

    public PlayerJumpMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Injected at TAIL, so the vanilla velocity is computed first and replaced only when the
     * player has the Weight effect.
     */
    @Inject(method= "getJumpVelocity()F", at = @At("TAIL"), cancellable = true)
    private void onGetJumpVelocity(CallbackInfoReturnable<Float> info) {
        // The cast goes through Object because the mixin class is not a class_1309 in source; at
        // runtime its code runs inside class_1309.
        final class_1309 entity = (class_1309)(Object)this;
        if(entity instanceof class_1657){
            final class_1657 player = (class_1657)entity;

            // Returning here leaves the original return value untouched.
            if (!player.method_5770().field_9236) return;
            try {
                if (player.method_6059(Weight.instance.getRegistryEffect())) {
                    // Example: if method_23313() returns 1.0, the returned velocity becomes 0.21.
                    final float coeff = 0.21F * method_23313();
                    SharedUtility.logger.error("ChaosTricks onGetJumpVelocity coeff: {} ", coeff);
                    info.setReturnValue(coeff);
                }
            } catch( Exception e) {
                SharedUtility.logger.error("ChaosTricks onGetJumpVelocity error: ", e);
            }
        }
    }
}

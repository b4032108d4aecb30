/*
 * Limits how fast an entity falls, once, when the effect is applied on the client; no per-tick
 * hook is overridden here.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

public class SlowFall extends BaseEffect {
    public static SlowFall instance = new SlowFall(class_4081.field_18271, 0xFFFFFF);

    public SlowFall(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    protected void onEffectAppliedClient(class_1309 entityLivingBaseIn, int amplifier) {
        super.onEffectAppliedClient(entityLivingBaseIn, amplifier);
        class_243 motion = entityLivingBaseIn.method_18798();
        // The cap shrinks with level: amplifier 0 allows -0.5 and amplifier 1 allows -0.25. Only
        // faster downward motion is replaced, and horizontal motion is kept.
        double maxMotionY = -0.5 / (amplifier + 1);
        if (motion.field_1351 < maxMotionY) {
            entityLivingBaseIn.method_18799(new class_243(motion.field_1352, maxMotionY, motion.field_1350));
        }
    }
}

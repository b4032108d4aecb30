/*
 * Client-side climbing aid: while field_5976 is set, the entity's vertical motion is raised to a
 * speed scaled by the amplifier, or held at zero while method_5715 is true, and field_6017 is
 * reset.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

public class Climb extends BaseEffect {

    public static Climb instance = new Climb(class_4081.field_18271, 0xFF55FF);

    public Climb(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {
        boolean res = super.applyUpdateEffectClient(entity, amplifier);
        if (!res)
            return false;

        if (entity.field_5976) {
            class_243 motion = entity.method_18798();
            double motionY = motion.field_1351;
            // Speed grows by 0.2 per level: amplifier 0 gives 0.2 and amplifier 2 gives 0.6.
            double speed = 0.2 * (amplifier + 1);

            if (!entity.method_5715()) {
                // Lifts only when field_6250 is positive and the current upward motion is below
                // the target, so a faster rise is never slowed down.
                if (entity.field_6250 > 0 && motion.field_1351 < speed) {
                    motionY = speed;
                }
            }
            else {
                motionY = 0;
            }

            entity.method_18800(motion.field_1352, motionY, motion.field_1350);
            entity.field_6017 = 0;
        }

        return true;
    }
}

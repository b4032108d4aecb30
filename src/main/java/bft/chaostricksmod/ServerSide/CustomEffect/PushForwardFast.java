package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_4081;

/**
 * PushBackFast in the other direction: the negated amplifier pushes along the look direction.
 */
public class PushForwardFast extends PushBackFast {
    public static PushForwardFast instance = new PushForwardFast(class_4081.field_18273, 0xFFAA00);

    public PushForwardFast(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    protected int amplifierToSpeed(int amplifier) {
        // PushBackFast turns this into a speed. Negating it flips the push, so amplifier 2 becomes
        // -2.
        return -amplifier;
    }
}

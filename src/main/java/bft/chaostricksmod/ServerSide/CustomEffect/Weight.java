package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_4081;

/**
 * Has no tick work of its own: PlayerJumpMixin lowers the player's jump while it is active.
 */
public class Weight extends BaseEffect {
    /**
     * The tests look for this instance on players and in creeper clouds.
     */
    public static Weight instance = new Weight(class_4081.field_18272, 0x555555);

    public Weight(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }
}

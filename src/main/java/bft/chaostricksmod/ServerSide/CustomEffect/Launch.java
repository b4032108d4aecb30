/*
 * Upward launch applied from two paths: the client path after BaseEffect's tracking checks, and
 * the inherited update hook. Both call applyEffect, which keeps horizontal velocity, replaces
 * vertical velocity with amplifier + 1 and passes the entity to BlockUtility.ClearUpMovingWay.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import bft.chaostricksmod.ServerSide.Utility.BlockUtility;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

public class Launch extends BaseEffect {

	public static Launch instance = new Launch(class_4081.field_18272, 0xFFAA00);
	
	public Launch(class_4081 typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);
	}

	@Override
	public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {
		boolean res = super.applyUpdateEffectClient(entity, amplifier);
		if (!res)
			return false;

		applyEffect(entity, amplifier);

		return true;
	}

	@Override
	public void method_5572(class_1309 entity, int amplifier) {
		super.method_5572(entity, amplifier);

		applyEffect(entity, amplifier);
	}

	private void applyEffect(class_1309 entity, int amplifier) {
		class_243 motion = entity.method_18798();
		// Vertical velocity becomes 1 at amplifier 0 and 3 at amplifier 2.
		entity.method_18799(new class_243(motion.field_1352, amplifier + 1, motion.field_1350));
		BlockUtility.ClearUpMovingWay(entity);
	}

}

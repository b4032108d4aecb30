/*
 * Pushes an entity along its facing direction from two paths: the client path after BaseEffect's
 * checks, and the inherited update hook. Both use the static updateSpeed, which keeps vertical
 * velocity and sets horizontal velocity to the x and z of method_5720 scaled by a speed derived
 * from the amplifier.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

public class PushBack extends BaseEffect {

	public static PushBack instance = new PushBack(class_4081.field_18273, 0xFFAA00);

	public PushBack(class_4081 typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);
	}

	@Override
	public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {
		boolean res = super.applyUpdateEffectClient(entity, amplifier);
		if (!res)
			return false;

		updateSpeed(entity, amplifier, this::logOnce);

		return true;
	}

	@Override
	public void method_5572(class_1309 entity, int amplifier) {
		super.method_5572(entity, amplifier);

		updateSpeed(entity, amplifier, this::logOnce);
	}

	/**
	 * Set entity back velocity depend on amplifier value
	 */
	public static void updateSpeed(class_1309 entity, int amplifier, Consumer<String> logOnFixSpeedError) {
		final class_243 currentMovement = entity.method_18798();
		// Negative for positive amplifiers, so the push runs opposite the facing direction:
		// amplifier 2 gives -0.2.
		double speed = -amplifier * 0.1;
		class_243 forward = entity.method_5720();

		// Adjust speed while sprinting
		try {
			if (entity.method_5624()) {
				if (amplifier > 0) {
					// While method_5624 is true, positive amplifiers gain 0.281 in magnitude,
					// giving -0.481 at amplifier 2; at amplifier 0 the speed becomes +0.281
					// instead.
					speed -= 0.281;
				} else {
					speed += 0.281;
				}
			}
		} catch (Exception e) {
			// A caller may pass null to skip logging; the velocity is still set afterwards.
			if (logOnFixSpeedError != null) {
				logOnFixSpeedError.accept("PushBack->onPerformEffect error " + e.getMessage());
			}
		}

		entity.method_18800(
				speed * forward.field_1352,
				currentMovement.field_1351,
				speed * forward.field_1350);
	}

}

/*
 * Summons a lightning bolt at the entity from the inherited update hook.
 * CreateLightningBoltOnServer is static and is also used by LightningStorm. It builds a bolt for
 * the entity's world, places it at the entity's position converted to integer coordinates, calls
 * method_29498(false) on it and adds it to the world.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import bft.chaostricksmod.ServerSide.Utility.MathUtility;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4081;

public class Lightning extends BaseEffect {
	public static Lightning instance = new Lightning(class_4081.field_18272, 0xFFAA00);

	public Lightning(class_4081 typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);
	}

	@Override
	public void method_5572(class_1309 entity, int amplifier) {
		super.method_5572(entity, amplifier);

		CreateLightningBoltOnServer(entity);
	}

	@Override
	public boolean method_5561() {
		return true;
	}
	
	public static void CreateLightningBoltOnServer(class_1297 entity) {
		// The cast requires the entity's world to be a class_3218; any other world type throws
		// ClassCastException.
		class_3218 world = (class_3218) entity.method_5770();

		class_1538 boltEntity = class_1299.field_6112.method_5883(world);
		// If method_5883 returns null, nothing is spawned and only an error is logged.
		if (boltEntity == null) {
			SharedUtility.logger.error("ChaosTricks Lightning effect can't create lighting entity");
			return;
		}

		class_2338 blockPos = new class_2338(MathUtility.convertVec3To3i(entity.method_19538()));
		boltEntity.method_5725(blockPos, 0.0F, 0.0F);
		boltEntity.method_29498(false);
		world.method_8649(boltEntity);
	}

}

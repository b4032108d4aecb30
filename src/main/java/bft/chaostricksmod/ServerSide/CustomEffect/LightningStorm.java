/*
 * Repeating lightning effect. The inherited update hook strikes the entity through
 * Lightning.CreateLightningBoltOnServer whenever its field_6012 has reached the next tick stored
 * for its id, then stores a new randomized next tick. A removal sets checkMemory. After that,
 * freeMemoryCheckingServer drops entries for entities that no longer resolve, or whose stored tick
 * is more than 500 ticks in the past.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class LightningStorm extends BaseEffect {
	public static LightningStorm instance = new LightningStorm(class_4081.field_18272, 0xFFAA00);

	public LightningStorm(class_4081 typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);
	}

	/**
	 * Next strike tick by entity id, shared by every entity this instance affects.
	 */
	private final Map<Integer, Integer> ticksMap = new HashMap<>();

	@Override
	public void method_5572(class_1309 entity, int amplifier) {
		super.method_5572(entity, amplifier);

		// An id with no entry defaults to 0, so for any non-negative counter the first call
		// strikes at once.
		int nextTick = ticksMap.getOrDefault(entity.method_5628(), 0);
		if (entity.field_6012 >= nextTick) {
			Lightning.CreateLightningBoltOnServer(entity);

			ticksMap.put(entity.method_5628(), getNextTick(entity, amplifier));
		}
	}

	@Override
	public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
		super.method_5562(entity, attributes, amplifier);

		checkMemory = true;
	}

	private boolean checkMemory;

	/**
	 * Free memory from cached lightning ticks
	 */
	public void freeMemoryCheckingServer(class_3218 world) {

		if (!checkMemory) {
			return;
		}

		try {
			Iterator<Map.Entry<Integer, Integer>> iter = ticksMap.entrySet().iterator();
			int timeToDelete = 500; // 25 seconds

			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> item = iter.next();
				class_1297 entity = world.method_8469(item.getKey());
				if (entity == null) {
					iter.remove();
				} else if (entity.field_6012 - item.getValue() > timeToDelete) {
					iter.remove();
				}
			}

			if (ticksMap.isEmpty()) {
				checkMemory = false;
			}
		} catch (Exception e) {
			logOnce("ChaosTricks lighting storm freeMemoryCheckingServer error: ", e);
		}
	}

	private int getNextTick(class_1309 entity, int amplifier) {
		// Delay of 60 to 160 ticks plus 20 per level: at amplifier 1 the next strike comes 80 to
		// 180 ticks after the current counter.
		return entity.field_6012 + 60 + SharedUtility.random.nextInt(101) + amplifier * 20;
	}
}

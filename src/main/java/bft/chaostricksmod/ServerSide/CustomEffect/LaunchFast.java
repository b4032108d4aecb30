/*
 * Gives a short upward push limited to a window of ticks, tracked separately for client and
 * server. When the effect starts on a side, initEffect stores the entity's field_6012 plus
 * activationTimeSkipAfter under its id. applyEffect then sets vertical velocity to amplifier * 0.1
 * only until the counter passes that stored tick. Client entries are dropped in onEffectEndClient;
 * server entries are pruned by freeMemoryCheckingServer, which does work only after a removal has
 * set checkMemory.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class LaunchFast extends BaseEffect {

	public static LaunchFast instance = new LaunchFast(class_4081.field_18273, 0xFFAA00);

	public LaunchFast(class_4081 typeIn, int liquidColorIn) {
		super(typeIn, liquidColorIn);
	}

	/**
	 * Client activation ticks by entity id, filled by onEffectAppliedClient and cleared by
	 * onEffectEndClient.
	 */
	private final Map<Integer, Integer> ticksMap = new HashMap<>();

	/**
	 * Server activation ticks by entity id, kept in a separate map so client and server entries
	 * never overwrite each other.
	 */
	private final Map<Integer, Integer> ticksMapServer = new HashMap<>();

	private final int activationTimeSkipAfter = 5;

	@Override
	protected void onEffectAppliedClient(class_1309 entity, int amplifier) {
		super.onEffectAppliedClient(entity, amplifier);

		initEffect(ticksMap, entity);
	}

	@Override
	public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
		super.method_5555(entity, attributes, amplifier);

		initEffect(ticksMapServer, entity);
	}

	private void initEffect(Map<Integer, Integer> map, class_1309 entity) {
		class_1937 world = entity.method_5770();
		if (world == null)
			return;

		// With field_6012 at 100 the stored tick is 105, so the push stays active through counter
		// 105.
		int tick = entity.field_6012 + activationTimeSkipAfter;
		map.put(entity.method_5628(), tick);
	}

	@Override
	public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {
		boolean res = super.applyUpdateEffectClient(entity, amplifier);
		if (!res)
			return false;

		applyEffect(ticksMap, entity, amplifier);

		return true;
	}

	@Override
	public void method_5572(class_1309 entity, int amplifier) {
		super.method_5572(entity, amplifier);

		applyEffect(ticksMapServer, entity, amplifier);
	}

	private void applyEffect(Map<Integer, Integer> map, class_1309 entity, int amplifier) {
		// An entity with no entry gets Integer.MAX_VALUE, so the comparison below always passes
		// and it is pushed on every call.
		int activationTick = map.getOrDefault(entity.method_5628(), Integer.MAX_VALUE);

		if (entity.field_6012 <= activationTick) {
			class_243 motion = entity.method_18798();

			// Amplifier 0 sets vertical velocity to 0 and amplifier 3 to 0.3; horizontal velocity
			// is kept.
			entity.method_18800(motion.field_1352, amplifier * 0.1, motion.field_1350);
		}
	}

	@Override
	protected void onEffectEndClient(class_1309 entity) {
		super.onEffectEndClient(entity);

		ticksMap.remove(entity.method_5628());
	}

	// Memory checking server

	@Override
	public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
		super.method_5562(entity, attributes, amplifier);

		// Only arms the sweep in freeMemoryCheckingServer; no entry is removed here.
		checkMemory = true;
	}

	private boolean checkMemory;

	/**
	 * Free memory from cached activation ticks
	 */
	public void freeMemoryCheckingServer(class_3218 world) {

		if (!checkMemory) {
			return;
		}

		try {
			// An explicit iterator allows removing entries while iterating without a
			// ConcurrentModificationException.
			Iterator<Map.Entry<Integer, Integer>> iter = ticksMapServer.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> item = iter.next();
				class_1297 entity = world.method_8469(item.getKey());
				if (entity == null) {
					iter.remove();
				} else if (entity.field_6012 - item.getValue() > activationTimeSkipAfter && !((class_1309) entity).method_6059(getRegistryEffect())) {
					iter.remove();
				}
			}

			// Sweeping stops only once the map is empty; otherwise it runs again on later calls.
			if (ticksMapServer.isEmpty()) {
				checkMemory = false;
			}
		} catch (Exception e) {
			logOnce("ChaosTricks launch fast effect freeMemoryCheckingServer error: ", e);
		}
	}

}

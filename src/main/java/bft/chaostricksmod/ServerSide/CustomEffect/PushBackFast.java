/*
 * Pushes an affected living entity through PushBack.updateSpeed only during a short window after
 * the effect is applied, and tracks client and server separately. Each side records a per-entity
 * activation tick in its own map, keyed by method_5628: the application tick plus
 * activationTimeSkipAfter. The update hooks compare the entity's field_6012 with that tick and
 * push until it has passed. The client map is cleared when the effect ends on the client. Server
 * entries stay until freeMemoryCheckingServer, armed by method_5562, prunes them.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class PushBackFast extends BaseEffect {
    /**
     * Shared instance, so every affected entity on one side shares one map, with entries told
     * apart only by entity id.
     */
    public static PushBackFast instance = new PushBackFast(class_4081.field_18273, 0xFFAA00);

    /**
     * Client-side activation ticks; an entry is removed in onEffectEndClient.
     */
    private final Map<Integer, Integer> ticksMap = new HashMap<>();
    /**
     * Server-side activation ticks, emptied only by freeMemoryCheckingServer.
     */
    private final Map<Integer, Integer> ticksMapServer = new HashMap<>();

    private final int activationTimeSkipAfter = 5; // in ticks
    private boolean checkMemory;

    public PushBackFast(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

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
        if (world == null) {
            return;
        }
        // Example: applied when field_6012 is 100, this stores 105, so applyEffect pushes on
        // updates 100 through 105, six updates in all. A null world leaves the map untouched.
        var tick = entity.field_6012 + activationTimeSkipAfter;
        map.put(entity.method_5628(), tick);
    }

    @Override
    // client
    public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {
        var res = super.applyUpdateEffectClient(entity, amplifier);
        // When the base class rejects the update, nothing is pushed and false is passed on.
        if (!res) {
            return false;
        }
        applyEffect(ticksMap, entity, amplifier);
        return true;
    }

    @Override
    // server
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        applyEffect(ticksMapServer, entity, amplifier);
    }

    private void applyEffect(Map<Integer, Integer> map, class_1309 entity, int amplifier) {
        int activationTick = map.getOrDefault(entity.method_5628(), Integer.MAX_VALUE);
        // The bound is inclusive: the push still happens on the update where field_6012 equals the
        // stored tick.
        if (entity.field_6012 <= activationTick) {
            PushBack.updateSpeed(
                entity, amplifierToSpeed(amplifier),
                this::logOnce
            );
        }
    }

    /**
     * Maps the amplifier unchanged to the speed handed to PushBack.updateSpeed; a subclass can
     * override this to scale the push.
     */
    protected int amplifierToSpeed(int amplifier) {
        return amplifier;
    }

    @Override
    protected void onEffectEndClient(class_1309 entityLivingBaseIn) {
        super.onEffectEndClient(entityLivingBaseIn);
        ticksMap.remove(entityLivingBaseIn.method_5628());
    }

    @Override
    // server
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5562(entity, attributes, amplifier);
        // Arms pruning; the flag stays set until a prune pass empties the server map.
        checkMemory = true;
    }

    // server
    public void freeMemoryCheckingServer(class_3218 world) {
        if (!checkMemory)  {
            return;
        }
        try {
            var iterator = ticksMapServer.entrySet().iterator();
            while (iterator.hasNext()) {
                var item = iterator.next();
                var entity = world.method_8469(item.getKey()); // getEntityByID
                // An id that no longer resolves in this world drops its entry without any further
                // check.
                if (entity == null) {
                    iterator.remove();
                    continue;
                }
                // The stored value is the activation tick. An entry with 105 is removed once age
                // is above 110 and the effect has ended, since a missing entry pushes every update.
                if (entity.field_6012 - item.getValue() > activationTimeSkipAfter && !((class_1309) entity).method_6059(getRegistryEffect())) {
                    iterator.remove();
                }
            }
            if (ticksMapServer.isEmpty()) {
                checkMemory = false;
            }
        } catch (Exception e) {
            // A failure is logged once and leaves checkMemory set, so the next call tries again.
            logOnce("ChaosTricks push fast effect freeMemoryCheckingServer error: ", e);
        }
    }
}

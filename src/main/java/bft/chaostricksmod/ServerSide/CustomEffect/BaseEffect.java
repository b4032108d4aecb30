/*
 * Base for the mod's custom status effects, adding client-side bookkeeping on top of the inherited
 * hooks. applyUpdateEffectClient records each entity id once in entitiesIdWithEffectClient and
 * fires onEffectAppliedClient only on that first call. checkEffectRemovedClient later checks that
 * same list against a world and fires onEffectEndClient for entities that no longer carry
 * getRegistryEffect. Subclasses override these two client hooks and the inherited methods, and
 * report failures through logOnce.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class BaseEffect extends class_1291 {

    /**
     * Public and never assigned in this class; whatever is stored here is what the removal checks
     * pass to method_6059.
     */
    public class_1291 registryEffect;

    public class_1291 getRegistryEffect() {
        if (registryEffect != null)
            return registryEffect;

        return null;
    }

    public BaseEffect(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    /* Ids of entities the client side effect has already been applied to */
    protected final List<Integer> entitiesIdWithEffectClient = new ArrayList<>();

    /**
     * Cleared by the first logOnce call and never set back, so each effect instance logs at most
     * one error for its whole lifetime.
     */
    protected boolean canLog = true;

    /**
     * Main Client tick function for effect
     */
    public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {
        // Without an entity or a world there is nothing to track, and false tells subclasses to
        // skip their own work.
        if (entity == null || entity.method_5770() == null)
            return false;

        try {
            int id = entity.method_5628();

            // Already tracked: returns true without calling onEffectAppliedClient again, so
            // subclasses keep applying their per-call changes while the one-time hook stays
            // one-time.
            if (entitiesIdWithEffectClient.contains(id)) {
                return true;
            }

            // The id is added before the liveness check, so an entity that is not live is still
            // tracked and later calls for it return true here without ever reaching
            // onEffectAppliedClient.
            entitiesIdWithEffectClient.add(id);

            SharedUtility.logger.info("ChaosTricks applyUpdateEffectClient: add {}", this.getClass().getName());

            if (!entity.method_5805()) {
                SharedUtility.logger.warn("ChaosTricks applyUpdateEffectClient: the entity is not live, onEffectAppliedClient ignored");
                return false;
            }

            this.onEffectAppliedClient(entity, amplifier);
        }
        catch (Exception e) {
            // Any exception is swallowed after at most one log, and false makes the subclass skip
            // its part.
            this.logOnce(e.getMessage() + " \n stack: " + Arrays.toString(e.getStackTrace()));
            return false;
        }

        return true;
    }

    protected void onEffectAppliedClient(class_1309 entity, int amplifier) {
        SharedUtility.logger.info("ChaosTricks onEffectAppliedClient: {} for {}", this.getClass().getName(), entity);
    }

    /* Main Client function for remove effect from ticking on it */
    public void checkEffectRemovedClient(class_1937 world) {
        // Walks backwards so remove(i) does not shift entries that are still to be visited.
        for (int i = entitiesIdWithEffectClient.size() - 1; i >= 0; i--) {
            int id = entitiesIdWithEffectClient.get(i);
            class_1297 entity = world.method_8469(id);
            boolean isNeedDelete = true;
            // An id that no longer resolves, or resolves to something that is not living, is
            // dropped without onEffectEndClient being called.
            if (entity instanceof  class_1309) {
                class_1309 living = (class_1309) entity;
                // The check depends on getRegistryEffect; with registryEffect unset it passes null.
                if (living.method_6059(this.getRegistryEffect())) {
                    isNeedDelete = false;
                }
                else {
                    this.onEffectEndClient(living);
                }
            } else {
                SharedUtility.logger.warn("ChaosTricks effect found not living entity");
            }
            if (isNeedDelete) {
                SharedUtility.logger.info("ChaosTricks effect removed from {}", id);
                entitiesIdWithEffectClient.remove(i);
            }
        }
    }

    protected void onEffectEndClient(class_1309 entity) {
        SharedUtility.logger.info("ChaosTricks onEffectEndClient triggered for {}", this.getClass().getName());
    }

    protected void logOnce(String msg) {
        if (canLog) {
            canLog = false;
            SharedUtility.logger.error(msg);
        }
    }

    protected void logOnce(String msg, Exception e) {
        if (canLog) {
            canLog = false;
            SharedUtility.logger.error(msg, e);
        }
    }
    
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5555(entity, attributes, amplifier);

        SharedUtility.logger.info("ChaosTricks onApplied name {}, entity {}, amp {}", this.method_5560(), entity, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        SharedUtility.logger.info("ChaosTricks onRemoved name {}", this.method_5560());
        super.method_5562(entity, attributes, amplifier);
    }

    /**
     * Returns false here; Disorganization, Explode, Fire and Lightning override it to return true.
     */
    @Override
    public boolean method_5561() {
        return false;
    }
}

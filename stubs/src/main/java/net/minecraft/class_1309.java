// Stand-in for Minecraft's LivingEntity: health, damage and death, status effects, equipment, jumping and movement.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Health starts at the max-health attribute from the type's registered defaults; method_5643
 * lowers it and calls onDeath at zero, while method_5773 ticks effects on the server.
 */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private float health;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public boolean field_6272; // dead
    public float field_6250; // forward input
    public boolean onGround;
    private int hurtCooldown;
    private float lastDamage;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = new class_5131(FabricDefaultAttributeRegistry.DEFAULTS.get(type));
        health = getMaxHealth();
    }

    public float getMaxHealth() {
        return (float) attributes.getValue(class_5134.MAX_HEALTH);
    }

    public class_5131 getAttributes() {
        return attributes;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    /**
     * Hurts unless it is immune to the source; for 10 ticks after a hit only the part of a harder
     * hit above the last one counts. At no health it dies.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The amount is applied as given here, with none of the armor, enchantment or resistance
        // reduction Minecraft's LivingEntity applies.
        if (world.field_9236 || method_5679(source) || !method_5805() || (hurtCooldown > 10 && amount <= lastDamage)) {
            return false;
        }
        method_6033(health - (hurtCooldown > 10 ? amount - lastDamage : amount));
        lastDamage = amount;
        hurtCooldown = 20;
        if (health <= 0.0F) {
            onDeath(source);
        }
        return true;
    }

    public void onDeath(class_1282 source) {
        field_6272 = true;
        System.out.println("[DEATH] " + this + " (" + source.name + ")");
        method_6099(source, 0, true);
    }

    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
    }

    @Override
    public void method_5768() {
        method_5643(class_1282.OUT_OF_WORLD, Float.MAX_VALUE);
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier) {
        int damage = class_3532.method_15386((fallDistance - 3.0F) * damageMultiplier);
        return damage > 0 && method_5643(class_1282.FALL, damage);
    }

    public boolean method_6121(class_1297 target) {
        return false;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    public boolean method_6092(class_1293 effect) {
        // Always replaces any instance of this effect and returns true, where Minecraft upgrades
        // an existing instance and can refuse the effect.
        effects.put(effect.getEffect(), effect);
        if (!world.field_9236) {
            effect.getEffect().method_5555(this, attributes, effect.method_5578());
        }
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public void clearEffects() {
        effects.clear();
    }

    /** The client's copy of the server's effects. */
    public void copyEffectsFrom(class_1309 other) {
        effects.clear();
        other.effects.forEach((effect, instance) -> effects.put(effect, new class_1293(instance)));
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_20236(class_1268 hand) {
        System.out.println("[BREAK] " + this + " broke the item in " + hand);
    }

    protected float method_6106() {
        return 0.42F * method_23313();
    }

    public void jump() {
        class_243 v = method_18798();
        method_18800(v.field_1352, method_6106(), v.field_1350);
    }

    /** Whether nothing solid stands between the two entities' eyes. */
    public boolean method_6057(class_1297 other) {
        class_243 from = method_19538().method_1031(0, 1.5, 0), to = other.method_19538().method_1031(0, 1.5, 0);
        // Samples every 0.25 blocks between points 1.5 above each position, where Minecraft
        // raycasts between eye positions against block shapes.
        double length = from.distanceTo(to);
        for (double d = 0; d < length; d += 0.25) {
            double t = d / length;
            class_243 p = from.method_1031((to.field_1352 - from.field_1352) * t, (to.field_1351 - from.field_1351) * t, (to.field_1350 - from.field_1350) * t);
            if (isSolid(p.field_1352, p.field_1351, p.field_1350)) {
                return false;
            }
        }
        return true;
    }

    /** On the server, each active effect ticks first; an effect that is over is removed. */
    @Override
    public void method_5773() {
        if (hurtCooldown > 0) {
            hurtCooldown--;
        }
        if (!world.field_9236) {
            for (class_1293 effect : new ArrayList<>(effects.values())) {
                if (!effect.update(this) && effects.get(effect.getEffect()) == effect) {
                    effects.remove(effect.getEffect());
                    effect.getEffect().method_5562(this, attributes, effect.method_5578());
                }
            }
        }
        super.method_5773();
    }

    protected boolean hasNoGravity() {
        return false;
    }

    private boolean isSolid(double x, double y, double z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204().isSolid();
    }

    private boolean collides(double x, double y, double z) {
        return isSolid(x, y, z) || isSolid(x, y + 1, z);
    }

    /**
     * Forward input pushes along the look direction; the entity moves by its velocity, stopped by
     * solid blocks, lands on the ground (taking its fall), then gravity and friction apply.
     */
    @Override
    protected void tickMovement() {
        // Treats the entity as a two-block column against whole blocks, x then z then y, where
        // Minecraft moves its bounding box against block shapes; forward input ignores movement
        // speed.
        class_243 v = method_18798();
        if (field_6250 != 0) {
            class_243 look = method_5720();
            v = v.method_1031(look.field_1352 * field_6250 * 0.1, 0, look.field_1350 * field_6250 * 0.1);
        }
        double x = method_23317(), y = method_23318(), z = method_23321();
        field_5976 = false;
        if (collides(x + v.field_1352, y, z)) {
            field_5976 = true;
            v = new class_243(0, v.field_1351, v.field_1350);
        }
        x += v.field_1352;
        if (collides(x, y, z + v.field_1350)) {
            field_5976 = true;
            v = new class_243(v.field_1352, v.field_1351, 0);
        }
        z += v.field_1350;
        onGround = false;
        if (collides(x, y + v.field_1351, z)) {
            if (v.field_1351 < 0) {
                y = Math.floor(y + v.field_1351) + 1;
                onGround = true;
                float fall = field_6017;
                field_6017 = 0;
                if (fall > 0) {
                    method_5747(fall, 1.0F);
                }
            }
            v = new class_243(v.field_1352, 0, v.field_1350);
        } else {
            y += v.field_1351;
            if (v.field_1351 < 0) {
                field_6017 -= v.field_1351;
            }
        }
        setPos(x, y, z);
        double friction = onGround ? 0.546 : 0.91;
        double vy = hasNoGravity() ? v.field_1351 * 0.6 : (v.field_1351 - 0.08) * 0.98;
        method_18800(v.field_1352 * friction, vy, v.field_1350 * friction);
    }
}

// Stand-in for Minecraft's StatusEffectInstance: an effect with its duration in ticks and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_1293 other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public int method_5578() {
        return amplifier;
    }

    public class_1291 getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    /** One tick: the effect's hook runs when it asks to, then the duration counts down; false once it is over. */
    boolean update(class_1309 entity) {
        if (duration > 0) {
            if (effect.method_5552(duration, amplifier)) {
                effect.method_5572(entity, amplifier);
            }
            duration--;
        }
        return duration > 0;
    }
}

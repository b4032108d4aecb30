// Stand-in for Minecraft's DamageSource: a name, whether it is fire, and who caused it.
package net.minecraft;

public class class_1282 {
    public static final class_1282 IN_FIRE = new class_1282("inFire", true, null);
    public static final class_1282 ON_FIRE = new class_1282("onFire", true, null);
    public static final class_1282 LAVA = new class_1282("lava", true, null);
    public static final class_1282 FALL = new class_1282("fall", false, null);
    public static final class_1282 LIGHTNING_BOLT = new class_1282("lightningBolt", false, null);
    public static final class_1282 OUT_OF_WORLD = new class_1282("outOfWorld", false, null);
    public static final class_1282 GENERIC = new class_1282("generic", false, null);
    public final String name;
    private final boolean fire;
    private final class_1297 attacker;

    public class_1282(String name, boolean fire, class_1297 attacker) {
        this.name = name;
        this.fire = fire;
        this.attacker = attacker;
    }

    public static class_1282 explosion(class_1297 attacker) {
        // Always named explosion here; Minecraft names it explosion.player when the attacker is
        // not null.
        return new class_1282("explosion", false, attacker);
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_5534() {
        return fire;
    }
}

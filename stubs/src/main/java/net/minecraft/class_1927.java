// Stand-in for Minecraft's Explosion: hurts and pushes the entities around it and, unless its type is NONE, breaks blocks.
package net.minecraft;

public class class_1927 {
    public final class_1297 entity;
    public final class_243 pos;
    public final float power;
    public final class_4179 type;
    public int blocksBroken;

    public class_1927(class_1297 entity, double x, double y, double z, float power, class_4179 type) {
        this.entity = entity;
        this.pos = new class_243(x, y, z);
        this.power = power;
        this.type = type;
    }

    /** Entities within twice the power take damage that falls with distance; blocks within half the power break. */
    void apply(class_1937 world) {
        float reach = power * 2.0F;
        for (class_1309 target : world.method_8390(class_1309.class, class_238.around(pos, reach), e -> e != entity)) {
            double distance = target.method_19538().distanceTo(pos);
            if (distance > reach) {
                continue;
            }
            // Impact ignores how much of the entity the blast can reach, which Minecraft's
            // Explosion scales it by.
            double impact = 1.0 - distance / reach;
            target.method_5643(class_1282.explosion(entity), (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            if (distance > 0) {
                class_243 p = target.method_19538();
                double k = impact / distance;
                target.method_18799(target.method_18798().method_1031((p.field_1352 - pos.field_1352) * k, (p.field_1351 - pos.field_1351) * k, (p.field_1350 - pos.field_1350) * k));
            }
        }
        if (type == class_4179.field_18685) {
            return;
        }
        // Breaks every non-liquid block whose centre lies within half the power, where Minecraft
        // casts rays weakened by blast resistance.
        double radius = power / 2.0;
        class_2338 center = new class_2338(pos.field_1352, pos.field_1351, pos.field_1350);
        int r = class_3532.method_15384(radius);
        for (class_2338 p : class_2338.method_25996(center, r, r, r)) {
            class_2680 state = world.method_8320(p);
            if (!state.method_26215() && !state.method_26204().isLiquid()
                && new class_243(p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5).distanceTo(pos) <= radius) {
                world.method_8652(p, class_2246.field_10124.method_9564(), 3);
                blocksBroken++;
            }
        }
    }

    public enum class_4179 {
        field_18685("none"),
        field_18686("break"),
        field_18687("destroy");

        private final String name;

        class_4179(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

// Stand-in for Minecraft's EntityType, its Builder and EntityFactory.
package net.minecraft;

/**
 * Registers entity types by id; PLAYER and AREA_EFFECT_CLOUD get a null factory, so method_5883
 * throws NullPointerException for them, where Minecraft's player type creates null and its cloud
 * type creates a cloud.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1300.method_5903(class_1538::new, class_1311.field_6294));
    public static final class_1299<class_1657> PLAYER = register("player", class_1300.method_5903(null, class_1311.field_6294));
    public static final class_1299<class_1295> AREA_EFFECT_CLOUD = register("area_effect_cloud", class_1300.method_5903(null, class_1311.field_6294));

    private final class_4049<T> factory;
    public final class_1311 spawnGroup;
    public final float width, height;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_2378.field_11145, new class_2960(id), builder.method_5905(id));
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    @Override
    public String toString() {
        return String.valueOf(class_2378.field_11145.getId(this));
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, width, height);
        }
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}

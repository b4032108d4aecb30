// Stand-in for Minecraft's Items: the items the mod names, registered by id.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8884 = register("flint_and_steel", 64);
    public static final class_1792 field_8814 = register("fire_charge", 0);
    public static final class_1792 field_8681 = register("creeper_head", 0);

    private static class_1792 register(String id, int maxDamage) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960(id), new class_1792(maxDamage));
    }
}

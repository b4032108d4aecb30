// Stand-in for Minecraft's Blocks: the blocks the mod names, registered by id.
package net.minecraft;

/**
 * Just these eight blocks are registered by this class; Minecraft's Blocks holds every vanilla
 * block.
 */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", false, false);
    public static final class_2248 field_10340 = register("stone", true, false);
    public static final class_2248 field_10336 = register("torch", false, false);
    public static final class_2248 field_10099 = register("wall_torch", false, false);
    public static final class_2248 field_10036 = register("fire", false, false);
    public static final class_2248 field_10343 = register("cobweb", false, false);
    public static final class_2248 field_10382 = register("water", false, true);
    public static final class_2248 field_10164 = register("lava", false, true);

    private static class_2248 register(String id, boolean solid, boolean liquid) {
        return class_2378.method_10230(class_2378.field_11146, new class_2960(id), new class_2248(solid, liquid));
    }
}

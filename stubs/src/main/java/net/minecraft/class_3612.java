// Stand-in for Minecraft's Fluids.
package net.minecraft;

/**
 * Unlike Minecraft's Fluids, neither is registered.
 */
public class class_3612 {
    public static final class_3611 field_15907 = new class_3611(class_2246.field_10164, true);
    public static final class_3611 field_15909 = new class_3611(class_2246.field_10382, true);
}

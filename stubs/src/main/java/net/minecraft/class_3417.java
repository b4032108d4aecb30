// Stand-in for Minecraft's SoundEvents: the sounds the mod names.
package net.minecraft;

/**
 * These sounds are only constructed here; Minecraft's SoundEvents also registers each one.
 */
public class class_3417 {
    public static final class_3414 field_15057 = new class_3414(new class_2960("entity.creeper.primed"));
    public static final class_3414 field_15192 = new class_3414(new class_2960("entity.creeper.hurt"));
    public static final class_3414 field_14907 = new class_3414(new class_2960("entity.creeper.death"));
    public static final class_3414 field_15013 = new class_3414(new class_2960("item.firecharge.use"));
    public static final class_3414 field_15145 = new class_3414(new class_2960("item.flintandsteel.use"));
}

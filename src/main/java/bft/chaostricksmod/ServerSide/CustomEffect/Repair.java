/*
 * Restores the equipment of an affected entity on the server, step by step. Every 60 ticks of
 * field_6012, while method_5787() holds, each non-empty stack that passes method_7986 has its
 * method_7919 value lowered by amplifier + 1.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4081;

public class Repair extends BaseEffect {
    public static Repair instance = new Repair(class_4081.field_18271, 0x00AA00);

    public Repair(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    // server
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        if (entity.method_5787() && entity.field_6012 % 60 == 0) {
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = entity.method_6118(slot);
                if (!stack.method_7960() && stack.method_7986()) {
                    // The value is clamped at 0. Example: a value of 2 with amplifier 2 would drop
                    // by 3 to -1, so 0 is stored instead.
                    stack.method_7974(Math.max(stack.method_7919() - (amplifier + 1), 0));
                }
            }
        }
    }

    @Override
    public boolean method_5561() {
        return true;
    }
}

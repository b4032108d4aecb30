/*
 * Sets the entity on fire from the inherited update hook, for a duration that grows with the
 * amplifier.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_4081;

public class Fire extends BaseEffect {

    public static Fire instance = new Fire(class_4081.field_18272, 0xFF5555);

    public Fire(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Ten per level: amplifier 0 passes 10 to method_5639 and amplifier 2 passes 30.
        int duration = class_3532.method_15386((amplifier + 1) * 10);
        entity.method_5639(duration);
    }

    @Override
    public boolean method_5561() {
        return true;
    }
}

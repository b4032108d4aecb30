/*
 * Creates an explosion centred on the affected entity on every server update the effect receives,
 * and passes the entity itself as the explosion's source.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_4081;

public class SelfDamage extends BaseEffect {
    public static SelfDamage instance = new SelfDamage(class_4081.field_18272, 0xFFFF55);

    public SelfDamage(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Strength grows by two per level: amplifier 0 gives 2.0 and amplifier 1 gives 4.0.
        float strength = 2 * (amplifier + 1);
        entity.method_5770().method_8437(entity, entity.method_23317(), entity.method_23318(),
            entity.method_23321(), strength, class_1927.class_4179.field_18685);
    }

    @Override
    public boolean method_5561() {
        return true;
    }
}

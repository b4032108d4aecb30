/*
 * Creates an explosion at the entity's position in its world from the inherited update hook, with
 * the entity passed as source and a strength of 2 per level.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_4081;

public class Explode extends BaseEffect {

    public static Explode instance = new Explode(class_4081.field_18272, 0xFFFF55);

    public Explode(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // Amplifier 0 gives strength 2 and amplifier 1 gives 4.
        float strength = 2 * (amplifier + 1);
        entity.method_5770().method_8437(entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), strength, class_1927.class_4179.field_18687);
    }

    public boolean method_5561() {
        return true;
    }
}

/*
 * A single-explosion creeper that refuses damage whose source passes method_5534 and clears fire
 * on itself each alive tick. After the base explosion it hands the default state of
 * class_2246.field_10382 to CreeperUtility.blockExplosionAtEntityRange, with the range arguments
 * 10, 5 and 10.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2246;

public class FrozenWaterCreeper extends BaseCreeperCustomExplode {
    public FrozenWaterCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }

    @Override
    // server
    public boolean method_5679(class_1282 source) { // isInvulnerableTo
        if(source.method_5534()){
            return true;
        }
        return super.method_5679(source);
    }

    @Override
    protected void firstExplode() {
        super.firstExplode();
        // This call is not behind the field_9236 check that guards makeExplode, so it is made on
        // whichever side firstExplode runs.
        CreeperUtility.blockExplosionAtEntityRange(this, class_2246.field_10382.method_9564(), 10, 5, 10, true, 1.0);
    }

    @Override
    // puts out any fire on the creeper
    protected void onAliveTickWork() {
        super.onAliveTickWork();
        if (this.method_5809()) {
            this.method_20803(0);
        }
    }
}

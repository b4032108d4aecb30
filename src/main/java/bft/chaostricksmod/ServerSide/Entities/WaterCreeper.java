/*
 * Water counterpart of MagmaCreeper. It refuses fire-type damage, resets its own burning each
 * tick, and after the first explosion passes water block and fluid states to the same liquid
 * explosion helper.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_3612;

public class WaterCreeper extends BaseCreeperCustomExplode {
    public WaterCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }
    /**
     * Fire-type sources return true immediately; every other source goes through the parent's
     * check.
     */
    public boolean method_5679(class_1282 source) {
        if (source.method_5534()) {
            return true;
        }
        return super.method_5679(source);
    }

    @Override
    protected void firstExplode() {
        super.firstExplode();
        // Uses a range of 2, 2, 2 and a factor of 1.0, compared with 3, 3, 3 and 0.4 in the magma
        // variant.
        CreeperUtility.liquidExplosionAtEntityRange(this, class_2246.field_10382.method_9564(), class_3612.field_15909.method_15785().method_15759(), 2, 2, 2, true, 1.0);
    }

    protected void onAliveTickWork() {
        super.onAliveTickWork();
        // No fire helper runs here, so this only clears burning that came from elsewhere.
        if (this.method_5809()) this.method_20803(0);
    }
}

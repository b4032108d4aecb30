/*
 * Creeper variant on BaseCreeperCustomExplode that refuses fire-type damage and clears its own
 * burning each tick. It adds two CreeperUtility calls to the parent's behaviour: one on every
 * living tick, and one after the first explosion that is given lava states.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_3612;

public class MagmaCreeper extends BaseCreeperCustomExplode {
    public MagmaCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }
    /**
     * Fire-type sources return true at once, so no other rule is consulted for them; every other
     * source falls through to the parent's check.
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
        // Runs after the parent explosion and passes the lava block state plus a block state
        // derived from a lava-type fluid, with range 3, 3, 3, a true flag and 0.4.
        CreeperUtility.liquidExplosionAtEntityRange(this, class_2246.field_10164.method_9564(), class_3612.field_15907.method_15785().method_15759(), 3, 3, 3, true, 0.4);
    }
    protected void onAliveTickWork() {
        super.onAliveTickWork();
        CreeperUtility.makeAroundBlocksFire2D(this, 1, 0.7);
        // Placed after the helper call, so any burning the creeper has is reset to zero ticks on
        // the same tick.
        if (this.method_5809()) this.method_20803(0);
    }
}

/*
 * A single-explosion creeper that refuses damage whose source passes method_5534 and clears its
 * own fire state each alive tick. After its base explosion it calls
 * CreeperUtility.makeAroundBlocksFire3D with itself and the values 5 and 0.5.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;

public class FireCreeper extends BaseCreeperCustomExplode {
    public FireCreeper(class_1299<? extends class_1588> type, class_1937 worldIn) {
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
        // Runs after super.firstExplode, so on the server the mob has already exploded and been
        // removed by method_5650 when this call is made.
        CreeperUtility.makeAroundBlocksFire3D(this, 5, 0.5);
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

/*
 * Block checks, and a routine that breaks blocks near an entity. ClearUpMovingWay takes the
 * entity's block position from MathUtility.convertVec3To3i, adds 2 to its y, and looks at the 3x3
 * layer centred there. It acts only when blocksMovement holds for the centre cell. Then, for each
 * of the nine cells, it skips those that CreeperUtility.isValidBlockForSpawnCreeper accepts and
 * breaks those that pass blocksMovement and the raw id checks.
 */
package bft.chaostricksmod.ServerSide.Utility;

import java.util.ArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

public abstract class BlockUtility {
    public static boolean blocksMovement(final class_1922 world, final class_2338 pos) {
        final class_2680 state = world.method_8320(pos);
        final class_2248 block = state.method_26204();

        // The result is true only when method_26212 holds for this state and position and the
        // block is not class_2246.field_10343. That block never counts, whatever method_26212
        // says.
        return (block != class_2246.field_10343) && state.method_26212(world, pos);
    }

    /**
     * A fluid state counts as liquid whenever method_15769 returns false.
     */
    public static boolean isLiquid(class_3610 fluidState) {return !fluidState.method_15769();}
    public static void ClearUpMovingWay(class_1297 entity) {


        class_1937 world = entity.method_5770();

        ArrayList<class_2338> blockToCheckList = new ArrayList<>(9);
        class_2382 vec3iPos = MathUtility.convertVec3To3i(entity.method_19538());
        class_2338 basePos = new class_2338(vec3iPos).method_10069(0, 2, 0);
        // If the centre cell does not pass, none of the nine cells is touched, even when corner
        // cells would pass.
        if(!blocksMovement(world, basePos)) return;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                blockToCheckList.add(basePos.method_10069(dx, 0, dz));
            }
        }
        // Cells are visited dx-major, then dz. Each break goes through method_22352 with true.
        for (class_2338 pos : blockToCheckList) {
            if(CreeperUtility.isValidBlockForSpawnCreeper(world, pos)) continue;
            class_2680 state = world.method_8320(pos);
            // blocks with raw state ids 7 and 49 are never broken
            if(blocksMovement(world, pos) && class_2248.method_9507(state) != 7 && class_2248.method_9507(state) != 49) {
                world.method_22352(pos, true);
            }
        }
    }
}

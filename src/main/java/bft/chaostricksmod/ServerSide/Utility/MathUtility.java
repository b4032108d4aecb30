/*
 * Integer-grid geometry helpers. Two methods list offset positions around a base position: one
 * filtered on all three axes, one keeping only offsets with y from the min to the max y radius.
 * Others convert a class_243 into a class_2338 through ofFloored, add a half-block offset, and
 * build a cube around an entity. Both range methods pass each radius through method_15384, then
 * loop over integer offsets added to the base from convertVec3To3i.
 */
package bft.chaostricksmod.ServerSide.Utility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class MathUtility {
    public static List<class_243> getPositionsFromRange(class_243 basePosition, double minRadiusX, double maxRadiusX, double minRadiusY, double maxRadiusY, double minRadiusZ, double maxRadiusZ) {
        int xMin = class_3532.method_15384(minRadiusX);
        int xMax = class_3532.method_15384(maxRadiusX);
        int yMin = class_3532.method_15384(minRadiusY);
        int yMax = class_3532.method_15384(maxRadiusY);
        int zMin = class_3532.method_15384(minRadiusZ);
        int zMax = class_3532.method_15384(maxRadiusZ);
        class_2382 baseIntPosition = convertVec3To3i(basePosition);
        // The capacity is only a starting size. With max radii 2, 1, 2 it is 2·2·1·2·2·2 = 32,
        // while the loop can add up to 5·3·5 = 75 positions; a zero max radius gives capacity 0.
        List<class_243> targetPos = new ArrayList<>(xMax * 2 * yMax * 2 * zMax * 2);
        for (int x = -xMax; x <= xMax; x++) {
            for (int y = -yMax; y <= yMax; y++) {
                for (int z = -zMax; z <= zMax; z++) {
                    // An offset is kept only when every axis component is at least its min radius
                    // away from zero. Example: min 1 and max 2 on all axes keeps the components ±1
                    // and ±2, giving 4·4·4 = 64 positions; any offset with a zero component is
                    // excluded.
                    if ((x <= -xMin || x >= xMin) && (y <= -yMin || y >= yMin) && (z <= -zMin || z >= zMin)) {
                        targetPos.add(new class_243(baseIntPosition.method_10263() + x, baseIntPosition.method_10264() + y, baseIntPosition.method_10260() + z));
                    }
                }
            }
        }
        return targetPos;
    }


    public static List<class_243> getPositionsFromRangeAtTop(class_243 basePosition, double minRadiusX, double maxRadiusX, double minRadiusY, double maxRadiusY, double minRadiusZ, double maxRadiusZ) {
        int xMin = class_3532.method_15384(minRadiusX);
        int xMax = class_3532.method_15384(maxRadiusX);
        int yMin = class_3532.method_15384(minRadiusY);
        int yMax = class_3532.method_15384(maxRadiusY);
        int zMin = class_3532.method_15384(minRadiusZ);
        int zMax = class_3532.method_15384(maxRadiusZ);
        class_2382 baseIntPosition = convertVec3To3i(basePosition);
        List<class_243> targetPos = new ArrayList<>(xMax * 2 * yMax * zMax * 2);
        for (int x = -xMax; x <= xMax; x++) {
            // Unlike getPositionsFromRange, y runs only from yMin up to yMax and is not filtered
            // further.
            for (int y = yMin; y <= yMax; y++) {
                for (int z = -zMax; z <= zMax; z++) {
                    // Only x and z have to clear their min radius here.
                    if ((x <= -xMin || x >= xMin) && (z <= -zMin || z >= zMin)) {
                        targetPos.add(new class_243(baseIntPosition.method_10263() + x, baseIntPosition.method_10264() + y, baseIntPosition.method_10260() + z));
                    }
                }
            }
        }
        return targetPos;
    }

    public static class_243 getCenterAtBlock(class_243 pos) {
        // Adds 0.5 to x and z only; y is unchanged.
        return pos.method_1031(0.5d, 0, 0.5d);
    }
    public static class_2338 ofFloored(class_243 v) {
        return new class_2338(class_3532.method_15357(v.field_1352), class_3532.method_15357(v.field_1351), class_3532.method_15357(v.field_1350));
    }
    public static class_2382 convertVec3To3i(class_243 v) {
        return ofFloored(v);
    }
    /**
     * The box has side 2·radius and is centred on the entity's exact coordinates, not its block
     * position.
     */
    public static class_238 getArea(class_1297 entity, float radius) {
        return new class_238(
                entity.method_23317() - radius,
                entity.method_23318() - radius,
                entity.method_23321() - radius,
                entity.method_23317() + radius,
                entity.method_23318() + radius,
                entity.method_23321() + radius
        );
    }
}

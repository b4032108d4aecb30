/*
 * Server-side world edits centred on an entity's block position from MathUtility.convertVec3To3i:
 * placing fire in a box, filling a clipped sphere with a block state, scattering source and
 * flowing liquid states, finding nearby entities and random teleports. The fire, block and liquid
 * methods return early when the world's field_9236 flag is set, and they write blocks with
 * method_8652 and flag value 11. The random choices draw from the single SharedUtility.random, so
 * every call advances the same generator. isValidBlockForSpawnCreeper and isValidCreeperPosition
 * test whether a cell, or a cell and its neighbour, passes method_26215 or holds a liquid.
 */
package bft.chaostricksmod.ServerSide.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

public abstract class CreeperUtility {
    /**
     * The box is inclusive of both corners. Fire is placed only in air above a non-air block, with
     * probability spawnChance per cell.
     */
    private static void makeBlocksFire(class_1937 worldIn, class_2338 leftBottom, class_2338 rightTop, double spawnChance) {
        if (worldIn.field_9236) return;
        Iterable<class_2338> blocks = class_2338.method_10097(leftBottom, rightTop);

        for (class_2338 blockPosition : blocks) {
            class_2338 down = blockPosition.method_10074();
            Random r = SharedUtility.random;
            // The random draw comes first in the condition, so one number is consumed for every
            // cell in the box, even for cells that then fail the block checks.
            if (r.nextDouble() <= spawnChance && !worldIn.method_8320(down).method_26215() && worldIn.method_8320(blockPosition).method_26215()) {
                worldIn.method_8652(blockPosition, class_2246.field_10036.method_9564(), 11);
            }
        }
    }
    public static void makeAroundBlocksFire2D(class_1297 entity, int range, final double spawnChance) {
        if (entity.method_5770().field_9236) return;
        class_2338 position = new class_2338(MathUtility.convertVec3To3i(entity.method_19538()));

        // The 2D box is a single layer at the entity's own y. For range 2 it spans 5 by 5 = 25
        // cells.
        class_2338 leftBottom = position.method_10069(-range, 0, -range);
        class_2338 rightTop = position.method_10069(range, 0, range);

        makeBlocksFire(entity.method_5770(), leftBottom, rightTop, spawnChance);
    }

    public static void makeAroundBlocksFire3D(class_1297 entity, int range, final double spawnChance) {
        class_1937 world = entity.method_5770();
        if (world.field_9236) return;
        class_2338 position = new class_2338(MathUtility.convertVec3To3i(entity.method_19538()));

        // For range 1 the cube spans 3x3x3 = 27 cells centred on the entity's block position.
        class_2338 leftBottom = position.method_10069(-range, -range, -range);
        class_2338 rightTop = position.method_10069(range, range, range);

        makeBlocksFire(world, leftBottom, rightTop, spawnChance);
    }

    public static void blockExplosionAtEntityRange(class_1297 entity, class_2680 blockState, int rangeX, int rangeY, int rangeZ, boolean isReplaceOnlyAirOrWater, final double spawnChance)
    {
        class_1937 world = entity.method_5770();
        if(world.field_9236) return;

        class_2338 position = new class_2338(MathUtility.convertVec3To3i(entity.method_19538()));

        // The largest of the three ranges serves as the sphere radius, so unequal ranges give a
        // box clipped by one sphere. Example: with ranges 3, 1, 3 the value is 9; cell (2, 1, 2)
        // sums to 9 and is kept, while (3, 1, 1) sums to 11 and is skipped.
        int radiusSq = Math.max(Math.max(rangeX, rangeY), rangeZ);
        radiusSq *= radiusSq;

        Random r = SharedUtility.random;
        for (int x = -rangeX; x <= +rangeX; x++) {
            for (int y = -rangeY; y <= +rangeY; y++) {
                for (int z = -rangeZ; z <= +rangeZ; z++) {
                    if (x * x + y * y + z * z > radiusSq) continue;
                    class_2338 explodeBlockPos = position.method_10069(x, y, z);

                    // With the flag set, only cells where method_26215 holds or whose fluid is
                    // liquid can be replaced. Skipped cells consume no random draw.
                    if (isReplaceOnlyAirOrWater) {
                        class_2680 state = world.method_8320(explodeBlockPos);
                        if (!state.method_26215() && !BlockUtility.isLiquid(state.method_26227())) continue;
                    }
                    if (r.nextDouble() <= spawnChance) {
                        world.method_8652(explodeBlockPos, blockState, 11);
                    }
                }
            }
        }
    }


    public static void liquidExplosionAtEntityRange(class_1297 entity, class_2680 blockStateSource, class_2680 blockStateFlowing, int rangeX, int rangeY, int rangeZ, boolean isReplaceOnlyAir, final double spawnChance)
    {
        class_1937 world = entity.method_5770();
        if(world.field_9236) return;

        class_2338 position = new class_2338(MathUtility.convertVec3To3i(entity.method_19538()));


        // At most one source per (x, z) column, because the y loop breaks as soon as it adds one.
        List<class_2338> sourceWater = new ArrayList<>();

        int radiusSq = Math.max(Math.max(rangeX, rangeY), rangeZ);
        radiusSq *= radiusSq;

        boolean isSourceSpawned = false;
        Random r = SharedUtility.random;
        for (int x = -rangeX; x <= +rangeX; x++) {

            for (int z = -rangeZ; z <= +rangeZ; z++) {
                // Each column is scanned downward, from y offset 1 (or 0 when rangeY is 0) to
                // -rangeY. The first cell that passes every check becomes that column's source.
                int yBottom = rangeY == 0 ? 0 : 1;
                for (int y = yBottom;  y >= -rangeY; y--) {
                    if(x*x + y*y + z*z > radiusSq) continue;
                    // No chance check applies until the first source is taken, so the first
                    // candidate that passes the sphere and method_8587 checks always becomes a
                    // source. After that, each cell must win a draw, and a lost draw lets the scan
                    // go lower in the same column.
                    if(isSourceSpawned && r.nextDouble() > spawnChance) continue;

                    class_2338 explodeBlockPos = position.method_10069(x, y, z);
                    class_238 explodeBox = new class_238(explodeBlockPos);

                    // With isReplaceOnlyAir set, a cell is usable only when method_8587 returns
                    // true for the entity and the cell's unit box. A failing cell also lets the
                    // scan continue downward.
                    if (isReplaceOnlyAir && !world.method_8587(entity, explodeBox)) continue;
                    sourceWater.add(explodeBlockPos);
                    isSourceSpawned = true;
                    break;
                }
            }
        }

        // Each source adds its 27 surrounding offsets, itself included. Offsets shared by two
        // sources appear twice and so get two draws.
        List<class_2338> flowingWater = new ArrayList<>(sourceWater.size() * 4);
        for (class_2338 sourcePos: sourceWater){
            for (int x = -1; x <=+1; x++) {
                for (int y = -1; y <= +1; y++) {
                    for (int z = -1; z <= +1; z++) {
                        flowingWater.add(sourcePos.method_10069(x, y, z));
                    }
                }
            }
            // All sources are written before any flowing cell, and the contains check below keeps
            // flowing states off every source cell.
            world.method_8652(sourcePos, blockStateSource, 11);
        }


        for (class_2338 flowingPos : flowingWater) {
            // sourceWater.contains scans the list, so this loop does about 27 × n² comparisons for
            // n sources.
            if(sourceWater.contains(flowingPos) || r.nextDouble() > spawnChance) continue;
            class_238 flowingBox = new class_238(flowingPos);

            if (isReplaceOnlyAir && !world.method_8587(entity, flowingBox)) continue;
            world.method_8652(flowingPos, blockStateFlowing, 11);

        }
    }

    /**
     * Searches the cube from MathUtility.getArea(self, radius) for entities of entityClass,
     * leaving out self by identity. A null world is logged and yields a new empty list.
     */
    public static<T extends class_1297> List<T> getAllEntitiesInRadius(Class<T> entityClass, float radius, final T self) {
        class_1937 world = self.method_5770();
        if(world == null) {
            SharedUtility.logger.error("ChaosTricks getAllEntitiesInRadius world null");
            return new ArrayList<>();
        }
        return world.method_8390(
                entityClass,
                MathUtility.getArea(self, radius),
                entity -> entity != self
        );
    }

    /**
     * method_6340 is called on method_5942's result only for class_1308 entities, and only after
     * method_5859 has moved them.
     */
    public static void requestTeleport(class_1297 entity, double x, double y, double z) {
        entity.method_5859(x, y, z);
        if (entity instanceof class_1308) {
            ((class_1308)entity).method_5942().method_6340();
        }
    }

    public static class_243 teleportEntity(class_1297 entity, int rangeX, int rangeY, int rangeZ, int offsetX, int offsetY, int offsetZ, boolean isOnTop) {
        class_1937 world = entity.method_5770();
        Random rand = SharedUtility.random;
        // The horizontal offset comes from getRandomPointAtEllipsoid with inner radii (offsetX,
        // offsetZ), outer radii (offsetX + rangeX, offsetZ + rangeZ) and zero y radii, so only its
        // x and z components are used.
        class_243 ellipsePoint = RandomUtility.getRandomPointAtEllipsoid(rand, offsetX, offsetX + rangeX, 0, 0, offsetZ, offsetZ + rangeZ);
        int x = class_3532.method_15357(entity.method_23317() + ellipsePoint.field_1352);
        // Example: offsetY 2 and rangeY 3 add a whole number from 2 to 5 to the entity's y before
        // method_15357.
        int y = class_3532.method_15357(entity.method_23318() + RandomUtility.getFromRangeInclusive(rand, offsetY, offsetY + rangeY));
        int z = class_3532.method_15357(entity.method_23321() + ellipsePoint.field_1350);
        class_2680 state;
        // The loop reads at least once and adds 1 to y after every read. With isOnTop false, y
        // ends at the start y plus one. With isOnTop true, y ends one above the first cell that
        // passes method_26215 or holds a liquid.
        do {
            state = world.method_8320(new class_2338(x, y, z));
            y++;
        } while (isOnTop && !state.method_26215() && !BlockUtility.isLiquid(state.method_26227()));

        SharedUtility.logger.info("teleport from: x={}, y={}, z={}", entity.method_23317(), entity.method_23318(), entity.method_23321());
        SharedUtility.logger.info("teleport to: x={}, y={}, z={}", x,y,z);
        // The three method_22352 calls cover the landing cell and the cells at y - 1 and y + 1,
        // all before the entity is moved.
        world.method_22352(new class_2338(x, y, z), true);

        world.method_22352(new class_2338(x, y + 1, z), true);
        world.method_22352(new class_2338(x, y - 1, z), true);

        requestTeleport(entity, x, y, z);
        // Returns the integer coordinates passed to requestTeleport, not a block centre.
        return new class_243(x,y,z);
    }
    public static boolean isValidBlockForSpawnCreeper(class_1937 world, class_2338 blockPos) {
        // A cell qualifies when method_26215 holds for its state or when its fluid state is
        // liquid.
        return world.method_8320(blockPos).method_26215() || BlockUtility.isLiquid(world.method_8320(blockPos).method_26227());
    }
    public static boolean isValidCreeperPosition(class_1937 world, class_2338 blockPos) {
        // Both the cell and its method_10084 neighbour must qualify.
        return isValidBlockForSpawnCreeper(world, blockPos) && isValidBlockForSpawnCreeper(world, blockPos.method_10084());
    }
}

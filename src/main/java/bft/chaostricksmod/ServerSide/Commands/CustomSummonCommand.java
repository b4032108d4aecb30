/*
 * Registers a summon command whose executor spawns entities around each chosen player. The spot
 * generator is passed in as a PositionsFromRange, so the same command tree serves more than one
 * command name. summon takes the generator's points, keeps those that pass the creeper position
 * check, and spawns each entity at the centre of a randomly picked kept block.
 */
package bft.chaostricksmod.ServerSide.Commands;

import bft.chaostricksmod.ServerSide.Utility.CreeperUtility;
import bft.chaostricksmod.ServerSide.Utility.MathUtility;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2188;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CustomSummonCommand {

    public static final String name = "bft_summon";

    /**
     * The spots to summon at around a base position, given the min and max range on each axis.
     */
    @FunctionalInterface
    public interface PositionsFromRange {
        /**
         * The integer range arguments widen to double here. The returned list may hold points that
         * summon later filters out.
         */
        List<class_243> get(class_243 basePosition, double minX, double maxX, double minY, double maxY, double minZ, double maxZ);
    }

    public static void register(CommandDispatcher<class_2168> dispatcher, Boolean dedicated) {
        // The default command name takes its spots from MathUtility.getPositionsFromRange.
        register(dispatcher, name, MathUtility::getPositionsFromRange);
    }

    public static void register(CommandDispatcher<class_2168> dispatcher, String commandName, PositionsFromRange positions) {
        // All nine arguments are required, in this order. Only the innermost node executes, so the
        // parser rejects a command that is missing any range bound.
        dispatcher.register(class_2170.method_9247(commandName)
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("entity", class_2188.method_9324())
            .then(class_2170.method_9244("target", class_2186.method_9308())
            .then(class_2170.method_9244("count", IntegerArgumentType.integer())
            .then(class_2170.method_9244("minX", IntegerArgumentType.integer())
            .then(class_2170.method_9244("maxX", IntegerArgumentType.integer())
            .then(class_2170.method_9244("minY", IntegerArgumentType.integer())
            .then(class_2170.method_9244("maxY", IntegerArgumentType.integer())
            .then(class_2170.method_9244("minZ", IntegerArgumentType.integer())
            .then(class_2170.method_9244("maxZ", IntegerArgumentType.integer())
                .executes( command -> summon(
                    command.getSource(),
                    class_2188.method_9322(command, "entity"),
                    class_2186.method_9312(command, "target"),
                    IntegerArgumentType.getInteger(command, "count"),
                    IntegerArgumentType.getInteger(command, "minX"),
                    IntegerArgumentType.getInteger(command, "maxX"),
                    IntegerArgumentType.getInteger(command, "minY"),
                    IntegerArgumentType.getInteger(command, "maxY"),
                    IntegerArgumentType.getInteger(command, "minZ"),
                    IntegerArgumentType.getInteger(command, "maxZ"),
                    positions))))))))))));
    }

    /**
     * For each target, spawns count entities of the type, each at a random free spot among the
     * positions around the target, at the centre of its block.
     */
    public static int summon(class_2168 source, class_2960 entityId, Collection<class_3222> targetList, int count,
                             int minX, int maxX, int minY, int maxY, int minZ, int maxZ, PositionsFromRange positions) {
        class_3218 world = source.method_9225();
        class_1299<?> entityType = class_2378.field_11145.get(entityId);
        for (class_3222 target : targetList) {
            // Free spots are computed once per target and not rechecked as entities spawn, so
            // several entities can share a block. Each point is converted to integer coordinates
            // before the block check.
            List<class_243> freePositions = positions.get(target.method_19538(), minX, maxX, minY, maxY, minZ, maxZ).stream()
                .filter(pos -> CreeperUtility.isValidCreeperPosition(world, new class_2338(MathUtility.convertVec3To3i(pos))))
                .collect(Collectors.toList());
            // A target with no free spot is logged and skipped; the remaining targets are still
            // served.
            if (freePositions.isEmpty()) {
                SharedUtility.logger.warn("ChaosTricks: command {} found no free position around {}", name, target.method_5820());
                continue;
            }
            // A count of 3 with two targets spawns up to 6 entities; a count of 0 or below spawns
            // none.
            for (int i = 0; i < count; i++) {
                class_1297 entity = entityType.method_5883(world);
                // If the type can't be created, the method returns 0 at once, and entities already
                // spawned stay in the world.
                if (entity == null) {
                    SharedUtility.logger.error("ChaosTricks: command {} can't create {}", name, entityId);
                    return 0;
                }
                // A new index is drawn for each entity, so spots are picked with repetition.
                class_243 pos = MathUtility.getCenterAtBlock(freePositions.get(SharedUtility.random.nextInt(freePositions.size())));
                entity.method_5859(pos.field_1352, pos.field_1351, pos.field_1350);
                world.method_8649(entity);
            }
        }
        return Command.SINGLE_SUCCESS;
    }
}

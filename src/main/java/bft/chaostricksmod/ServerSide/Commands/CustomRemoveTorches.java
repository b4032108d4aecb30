/*
 * Registers a command that, for each targeted player, walks the block positions in a box around
 * them and replaces any block equal to class_2246.field_10336 or field_10099 with the default
 * state of field_10124. All positions are collected into a list first and then split into batches
 * of 2000. Each batch runs as its own scheduled task whose delay equals its batch index, spreading
 * the work over several delays instead of one call. With several targets, each player's area gets
 * its own batches, all starting again at delay 0.
 */
package bft.chaostricksmod.ServerSide.Commands;

import bft.chaostricksmod.ServerSide.Managers.ScheduleManager;
import bft.chaostricksmod.ServerSide.Utility.MathUtility;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class CustomRemoveTorches {

    public static final String name = "bft_remove_torches";

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Each range has a lower bound set by IntegerArgumentType.integer: 30 for X and Z and 15
        // for Y. Smaller values are rejected when the command is parsed.
        dispatcher.register(class_2170.method_9247(name)
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("target", class_2186.method_9308())
            .then(class_2170.method_9244("rangeX", IntegerArgumentType.integer(30))
                .then(class_2170.method_9244("rangeY", IntegerArgumentType.integer(15))
                    .then(class_2170.method_9244("rangeZ", IntegerArgumentType.integer(30))
                        .executes( command -> removeTorches(
                            command.getSource(),
                            class_2186.method_9312(command, "target"),
                            IntegerArgumentType.getInteger(command, "rangeX"),
                            IntegerArgumentType.getInteger(command, "rangeY"),
                            IntegerArgumentType.getInteger(command, "rangeZ")
                            )))))));
    }

    public static void removeTorchesInArea(class_1937 world, class_243 playerPos, int rangeX, int rangeY, int rangeZ) {
        class_2338 playerVec = new class_2338(MathUtility.convertVec3To3i(playerPos));
        Iterable<class_2338> positions = class_2338.method_25996(playerVec, rangeX, rangeY, rangeZ);

        List<class_2338> posList = new ArrayList<>();
        for (class_2338 pos : positions) {
            // Each position from method_25996 is stored through method_10062 before the list is
            // read later by the scheduled tasks.
            posList.add(pos.method_10062());
        }

        // Split the positions into chunks of stepSize blocks, each handled by its own scheduled task
        int count = posList.size();
        int stepSize = 2000;
        // Ceiling division: 4500 positions give (4500 + 1999) / 2000 = 3 steps, covering 2000,
        // 2000 and 500 positions. Zero positions give zero steps and no tasks.
        int steps = (count + stepSize - 1) / stepSize;
        SharedUtility.logger.info("ChaosTricks test total steps: {}", steps);
        for(int i = 0; i < steps; i++) {
            // offIndex copies the loop variable because the lambda can only capture an effectively
            // final value.
            final int offIndex = i;
            ScheduleManager.getInstance().addTask(() -> {
                for(int j = offIndex * stepSize; j < (offIndex * stepSize) + stepSize; j++) {
                    // Only the last batch stops early here, when its range runs past the end of
                    // the list.
                    if(j >= count) {
                        break;
                    }
                    class_2248 block = world.method_8320(posList.get(j)).method_26204();
                    if(block == class_2246.field_10336 || block == class_2246.field_10099) {
                        // Only the two matched block types are overwritten; every other block in
                        // the box is left as it is.
                        world.method_8501(posList.get(j), class_2246.field_10124.method_9564());
                    }
                }
            }, i);
        }
    }

    public static int removeTorches(class_2168 source, Collection<class_3222> targetList, int rangeX, int rangeY, int rangeZ) {
        for(class_3222 serverPlayer : targetList) {
            class_243 playerPos = serverPlayer.method_19538();
            // Every player's area is read from the command source's world, method_9225, not from
            // the player's own world.
            removeTorchesInArea(source.method_9225(), playerPos, rangeX, rangeY, rangeZ);
        }
        return Command.SINGLE_SUCCESS;
    }

}

/*
 * Registers a command that places a given block state at the same offset from every player in the
 * source's world. Each variant calls setBlock with a mode and an optional predicate: destroy uses
 * field_13721, while the plain, keep and replace variants use field_13722, and keep alone adds a
 * predicate. For each player, setBlock converts the position to integers and adds the offset, then
 * tests the predicate. It then prepares the position according to the mode, writes the state with
 * flag 2, and finally calls method_8408 with the placed block.
 */
package bft.chaostricksmod.ServerSide.Commands;

import bft.chaostricksmod.ServerSide.Utility.MathUtility;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2247;
import net.minecraft.class_2257;
import net.minecraft.class_2277;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2694;
import net.minecraft.class_3119;
import net.minecraft.class_3218;
import net.minecraft.class_3829;

public class CustomSetBlockAllPlayers {

    public static final String name = "bft_set_block_all_players";

    /**
     * Used only by the variant with no trailing keyword; it is public and mutable, so changing it
     * alters that variant for all later runs.
     */
    public static class_3119.class_3121 modeBase = class_3119.class_3121.field_13722;

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // destroy, keep and replace are optional keywords after block_state; leaving them out
        // behaves like replace as long as modeBase still holds field_13722, since both pass no
        // predicate.
        dispatcher.register(class_2170.method_9247(name)
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("block_offset", class_2277.method_9737())
                .then(class_2170.method_9244("block_state", class_2257.method_9653())
                    .executes( command -> setBlock(
                            command.getSource(),
                            class_2277.method_9736(command, "block_offset"),
                            class_2257.method_9655(command, "block_state"),
                            modeBase,
                            null))
                    .then(class_2170.method_9247("destroy")
                        .executes( command -> setBlock(
                                command.getSource(),
                                class_2277.method_9736(command, "block_offset"),
                                class_2257.method_9655(command, "block_state"),
                                class_3119.class_3121.field_13721,
                                null)))
                    .then(class_2170.method_9247("keep")
                        .executes( command -> setBlock(
                                command.getSource(),
                                class_2277.method_9736(command, "block_offset"),
                                class_2257.method_9655(command, "block_state"),
                                class_3119.class_3121.field_13722,
                                (cachedBlockInfo) -> {
                                    // only place where the target position is currently air
                                    return cachedBlockInfo.method_11679().method_8320(cachedBlockInfo.method_11683()).method_26215();
                                })))
                    .then(class_2170.method_9247("replace")
                        .executes( command -> setBlock(
                                command.getSource(),
                                class_2277.method_9736(command, "block_offset"),
                                class_2257.method_9655(command, "block_state"),
                                class_3119.class_3121.field_13722,
                                null))))));
    }

    public static int setBlock(class_2168 source, class_243 offset, class_2247 block, class_3119.class_3121 mode, Predicate<class_2694> predicate) {
        class_3218 world = source.method_9225();
        // The filter accepts every candidate, so each player returned by method_18766 for this
        // world is handled on its own.
        for (class_1657 player : world.method_18766(candidate -> true)) {
            class_243 playerPos = player.method_19538();
            class_2382 playerPosInt = MathUtility.convertVec3To3i(playerPos);
            // The offset goes through the same convertVec3To3i conversion as the player position
            // before being added, so its fractional part is dealt with by that conversion, not
            // kept.
            class_2338 blockPos = new class_2338(playerPosInt.method_10263(), playerPosInt.method_10264(), playerPosInt.method_10260())
                    .method_10081(MathUtility.convertVec3To3i(offset));
            // A new class_2694 is built for each player, with the flag true; a null predicate lets
            // every position through.
            if(predicate == null || predicate.test(new class_2694(world, blockPos, true))) {
                boolean ok;
                if (mode == class_3119.class_3121.field_13721) {
                    // In destroy mode, method_22352(blockPos, true) first runs on the existing
                    // block. ok is then false only when both the new state and the position after
                    // that call pass method_26215, and in that case the write below is skipped.
                    world.method_22352(blockPos, true);
                    ok = !block.method_9494().method_26215() || !world.method_8320(blockPos).method_26215();
                } else {
                    // In the other modes, a block entity at the position that is a class_3829 has
                    // method_5448 called on it before the write.
                    class_2586 blockEntity = world.method_8321(blockPos);
                    if (blockEntity instanceof class_3829) {
                        ((class_3829) blockEntity).method_5448();
                    }
                    ok = true;
                }
                // method_9495 is only tried when ok is true. If it returns false, this player is
                // skipped with an error log and method_8408 is not called for the position.
                if (ok && !block.method_9495(world, blockPos, 2)) {
                    SharedUtility.logger.error("ChaosTricks: command custom setblock block state error");
                    continue;
                }
                // Reached after a successful write, or when destroy mode skipped the write.
                world.method_8408(blockPos, block.method_9494().method_26204());
            } else {
                // Logged when the predicate rejects the position, for example keep on a target
                // that fails its check.
                SharedUtility.logger.error("ChaosTricks: command custom setblock validate block error");
            }
        }
        // Success is returned however many players were skipped or logged errors.
        return Command.SINGLE_SUCCESS;
    }
}

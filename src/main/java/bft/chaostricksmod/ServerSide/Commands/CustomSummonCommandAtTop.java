/*
 * Registers a second command name on the same command tree and executor as CustomSummonCommand.
 */
package bft.chaostricksmod.ServerSide.Commands;

import bft.chaostricksmod.ServerSide.Utility.MathUtility;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;

/**
 * bft_summon with the spots taken above the targets only.
 */
public class CustomSummonCommandAtTop {

    public static final String name = "bft_summon_at_top";

    public static void register(CommandDispatcher<class_2168> dispatcher, Boolean dedicated) {
        // Only the spot generator differs: MathUtility.getPositionsFromRangeAtTop.
        CustomSummonCommand.register(dispatcher, name, MathUtility::getPositionsFromRangeAtTop);
    }
}

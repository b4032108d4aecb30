/*
 * Registers an operator command that lowers each chosen player's health by a float amount, setting
 * it to the current health minus that amount.
 */
package bft.chaostricksmod.ServerSide.Commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_3222;

public class CustomDamageHealth {

    public static final String name = "bft_damage_health";

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Permission level 2 is required, and amount has a lower bound of 0, so the command can't
        // heal.
        dispatcher.register(class_2170.method_9247(name)
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("target", class_2186.method_9308())
            .then(class_2170.method_9244("amount", FloatArgumentType.floatArg(0))
                .executes( command -> damageHealth(
                    class_2186.method_9312(command, "target"),
                    FloatArgumentType.getFloat(command, "amount"))))));
    }

    /**
     * Lowers each target's health by amount; at 0 the target dies.
     */
    public static int damageHealth(Collection<class_3222> targetList, float amount) {
        for (class_3222 player : targetList) {
            // Health 20 with amount 5 is set to 15. The same success code is returned whatever the
            // list holds.
            player.method_6033(player.method_6032() - amount);
        }
        return Command.SINGLE_SUCCESS;
    }
}

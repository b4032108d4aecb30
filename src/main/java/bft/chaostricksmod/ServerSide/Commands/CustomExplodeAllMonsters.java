/*
 * Registers a permission-gated command that takes a float radius and gathers every live class_1308
 * found in a box grown by 512 on each axis around the source's integer position. For each one
 * EnemyUtility.isEnemy accepts, it schedules a task that calls method_8437 at that entity's
 * coordinates with the radius and then calls method_5768 on it. The tasks get delays 0, 1, 2 and
 * so on, so three matching entities are handled at delays 0, 1 and 2 rather than all at once.
 */
package bft.chaostricksmod.ServerSide.Commands;

import bft.chaostricksmod.ServerSide.Managers.ScheduleManager;
import bft.chaostricksmod.ServerSide.Utility.EnemyUtility;
import bft.chaostricksmod.ServerSide.Utility.MathUtility;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_238;

public class CustomExplodeAllMonsters {

    public static final String name = "bft_explode_all_monsters";

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only the branch with explode_radius has executes, so the bare command name without a
        // radius does not run anything.
        dispatcher.register(class_2170.method_9247(name)
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("explode_radius", FloatArgumentType.floatArg())
                .executes( context -> customExplodeAll(
                    context.getSource(),
                    FloatArgumentType.getFloat(context, "explode_radius")))));
    }

    public static int customExplodeAll(class_2168 source, float radius) {
        int delay = 0;
        class_1937 world = source.method_9225();
        class_2338 pos = new class_2338(MathUtility.convertVec3To3i(source.method_9222()));
        class_238 worldBox = new class_238(pos).method_1009(512,512,512);
        // The filter drops null entries and any candidate failing method_5805, so only entities
        // passing that check reach the loop.
        List<class_1308> entities = world.method_8390(class_1308.class, worldBox, candidate -> (candidate != null && candidate.method_5805()));
        for(class_1297 entity : entities) {
            if(EnemyUtility.isEnemy(entity)) {
                // The task captures world, entity and radius, so it acts on the entity as it is
                // when the delay comes due, not as it was when scheduled.
                ScheduleManager.getInstance().addTask(()->{
                    world.method_8437(entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), radius, class_1927.class_4179.field_18687);
                    entity.method_5768();
                }, delay);
                // delay only advances for matched entities, so skipped ones leave no gaps in the
                // sequence.
                delay++;
            }
        }
        // Success is returned even when no entity matched.
        return Command.SINGLE_SUCCESS;
    }

}

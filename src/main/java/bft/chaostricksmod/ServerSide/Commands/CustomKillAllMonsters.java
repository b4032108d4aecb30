/*
 * Registers a permission-gated command with no arguments that collects live class_1308 entities in
 * a box grown by 512 on each axis around the source's position. It schedules method_5768 on each
 * entity EnemyUtility.isEnemy accepts, one entity per delay step starting at 0.
 */
package bft.chaostricksmod.ServerSide.Commands;

import bft.chaostricksmod.ServerSide.Managers.ScheduleManager;
import bft.chaostricksmod.ServerSide.Utility.EnemyUtility;
import bft.chaostricksmod.ServerSide.Utility.MathUtility;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;

public class CustomKillAllMonsters {

    public static final String name = "bft_kill_all_monsters";

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247(name)
            .requires(source -> source.method_9259(2))
            .executes( context -> customKillAll(context.getSource())));
    }

    public static int customKillAll(class_2168 source) {
        int delay = 0;
        class_3218 world = source.method_9225();
        class_2338 pos = new class_2338(MathUtility.convertVec3To3i(source.method_9222()));
        class_238 worldBox = new class_238(pos).method_1009(512,512,512);
        List<class_1308> entities = world.method_8390(class_1308.class, worldBox, candidate -> (candidate != null && candidate.method_5805()));
        for(class_1308 entity : entities) {
            if(EnemyUtility.isEnemy(entity)) {
                // The method reference is only scheduled here, not run, so the entity may have
                // changed by the time its delay comes.
                ScheduleManager.getInstance().addTask(entity::method_5768, delay);
                delay++;
            }
        }
        // Always reports success, whatever the number of entities matched.
        return Command.SINGLE_SUCCESS;
    }
}

/*
 * Drives the mod's bft_ server commands by typing them as the operator player and checking the
 * world afterwards. Commands that act on many mobs or positions are expected to spread the work
 * over ticks: one kill or explosion per tick, and torch removal across many ticks. Other tests
 * cover op-level gating, argument errors reported in chat, the send_cmd and check_server_mod
 * packet channels, and ScheduleManager's delayed tasks. The helpers read and place blocks and list
 * the mod's creepers.
 */
package bft.chaostricksmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;
import bft.chaostricksmod.ServerSide.Managers.EntityManager;
import bft.chaostricksmod.ServerSide.Managers.ScheduleManager;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.network.ClientSidePacketRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3829;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerCommandsTest {
    /**
     * Re-read in join, because restart replaces TestGame.game.
     */
    private class_3218 world;
    private class_3222 player;

    @BeforeEach
    void join() {
        TestGame.restart(false);
        TestGame.op();
        world = TestGame.game.server.world;
        player = TestGame.game.serverPlayer;
    }

    private long alive(List<? extends class_1297> entities) {
        // Counts the entities for which method_5805 holds, the check the tests use for still
        // alive.
        return entities.stream().filter(class_1297::method_5805).count();
    }

    private class_2248 blockAt(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    private void place(int x, int y, int z, class_2248 block) {
        world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    private List<BaseCreeperCustomExplode> creepers() {
        // Collects every entity of the mod's creeper class, whatever EntityManager type spawned
        // it.
        return world.getEntities().stream().filter(e -> e instanceof BaseCreeperCustomExplode).map(e -> (BaseCreeperCustomExplode) e).collect(Collectors.toList());
    }

    @Test
    void killAllMonstersKillsTheHostileMobsInRangeOneATick() {
        List<BaseCreeperCustomExplode> near = List.of(TestGame.spawn(EntityManager.CREEPER, 40, 64, 40),
            TestGame.spawn(EntityManager.FIRE_CREEPER, 50, 64, 40), TestGame.spawn(EntityManager.MAGNET_CREEPER, 60, 64, 40));
        BaseCreeperCustomExplode far = TestGame.spawn(EntityManager.CREEPER, 600, 64, 0);
        // An anonymous class_1308 of the CREEPER type that is not a BaseCreeperCustomExplode; it
        // must survive, as must the creeper at x 600, outside the range.
        class_1308 passive = new class_1308(EntityManager.CREEPER, world) { };
        passive.setPos(30, 64, 30);
        world.method_8649(passive);

        TestGame.type("/bft_kill_all_monsters");
        // The command's own tick kills one, each later tick one more, so three mobs take three
        // ticks.
        assertEquals(2, alive(near));
        TestGame.ticks(1);
        assertEquals(1, alive(near));
        TestGame.ticks(5);
        assertEquals(0, alive(near));
        assertTrue(far.method_5805() && passive.method_5805() && player.method_5805());
    }

    @Test
    void explodeAllMonstersExplodesEachHostileMobOneATick() {
        BaseCreeperCustomExplode first = TestGame.spawn(EntityManager.CREEPER, 40, 64, 40);
        BaseCreeperCustomExplode second = TestGame.spawn(EntityManager.CREEPER, 80, 64, 40);
        TestGame.type("/bft_explode_all_monsters 2.5");
        // The first explosion happens on the command's tick and the second on the next, each at
        // its mob's position with the 2.5 power given.
        assertEquals(1, world.explosions.size());
        TestGame.ticks(1);
        assertEquals(2, world.explosions.size());
        for (class_1927 explosion : world.explosions) {
            assertEquals(2.5F, explosion.power);
            assertEquals(0.0, explosion.entity.method_19538().distanceTo(explosion.pos), 1e-9);
        }
        assertFalse(first.method_5805() || second.method_5805());
    }

    @Test
    void setBlockAllPlayersPlacesAtEachPlayerInItsMode() {
        TestGame.type("/bft_set_block_all_players 0 2 0 minecraft:cobweb");
        // The offset is added to the player's block, so 0 2 0 lands at y 66.
        assertEquals(class_2246.field_10343, blockAt(0, 66, 0));

        TestGame.type("/bft_set_block_all_players 0 -1 0 minecraft:cobweb keep");
        // keep leaves the existing stone at y 63 but fills the empty spot at y 67.
        assertEquals(class_2246.field_10340, blockAt(0, 63, 0));
        TestGame.type("/bft_set_block_all_players 0 3 0 minecraft:cobweb keep");
        assertEquals(class_2246.field_10343, blockAt(0, 67, 0));

        // Records whether method_5448 is called, so the test sees replace handle the block entity
        // at (0, 69, 0) before stone goes there.
        class Chest extends class_2586 implements class_3829 {
            boolean cleared;

            public void method_5448() {
                cleared = true;
            }
        }
        Chest chest = new Chest();
        world.setBlockEntity(new class_2338(0, 69, 0), chest);
        place(1, 64, 0, class_2246.field_10336);
        TestGame.type("/bft_set_block_all_players 0 5 0 minecraft:stone replace");
        TestGame.type("/bft_set_block_all_players 1 -1 0 minecraft:air");
        assertTrue(chest.cleared);
        assertEquals(class_2246.field_10340, blockAt(0, 69, 0));
        assertEquals(class_2246.field_10124, blockAt(1, 64, 0));

        TestGame.type("/bft_set_block_all_players 0 -1 0 minecraft:air destroy");
        // destroy mode must leave the spot empty under method_26215.
        assertTrue(world.method_8320(new class_2338(0, 63, 0)).method_26215());
    }

    @Test
    void removeTorchesClearsTorchesInRangeAFewThousandPositionsATick() {
        place(2, 64, 2, class_2246.field_10336);
        place(-20, 70, 10, class_2246.field_10099);
        place(25, 64, 25, class_2246.field_10336);
        place(40, 64, 0, class_2246.field_10336);
        place(3, 64, 3, class_2246.field_10343);

        // Range 30 across, 15 up and down: the nearby block goes on the command tick, while (25,
        // 64, 25) survives it and goes only within the next 60 ticks.
        TestGame.type("/bft_remove_torches @s 30 15 30");
        assertEquals(class_2246.field_10124, blockAt(2, 64, 2));
        assertEquals(class_2246.field_10336, blockAt(25, 64, 25));
        TestGame.ticks(60);
        assertEquals(class_2246.field_10124, blockAt(-20, 70, 10));
        assertEquals(class_2246.field_10124, blockAt(25, 64, 25));
        // (40, 64, 0) lies outside the range, and the cobweb is not a matching block, so both
        // stay.
        assertEquals(class_2246.field_10336, blockAt(40, 64, 0));
        assertEquals(class_2246.field_10343, blockAt(3, 64, 3));
    }

    @Test
    void summonSpawnsAtFreeSpotsAroundOrAboveEachTarget() {
        TestGame.type("/bft_summon chaostricks:creeper @a 3 2 4 0 0 2 4");
        List<BaseCreeperCustomExplode> around = creepers();
        // Three creepers land on block centres (x fraction 0.5) at y 64, each 2 to 4 blocks from
        // the player along both x and z.
        assertEquals(3, around.size());
        for (BaseCreeperCustomExplode creeper : around) {
            assertEquals(64.0, creeper.method_23318());
            assertEquals(0.5, creeper.method_23317() - Math.floor(creeper.method_23317()));
            assertTrue(Math.abs(Math.floor(creeper.method_23317())) >= 2 && Math.abs(Math.floor(creeper.method_23317())) <= 4);
            assertTrue(Math.abs(Math.floor(creeper.method_23321())) >= 2 && Math.abs(Math.floor(creeper.method_23321())) <= 4);
        }

        // Leaves (1, 70, -1) as the only free spot in the ring, so both creepers from
        // summon_at_top must share it.
        for (class_2338 spot : class_2338.method_25996(new class_2338(0, 70, 0), 1, 0, 1)) {
            if (!spot.equals(new class_2338(1, 70, -1))) {
                world.method_8501(spot, class_2246.field_10340.method_9564());
            }
        }
        TestGame.type("/bft_summon_at_top chaostricks:fire_creeper @s 2 0 1 6 6 0 1");
        List<BaseCreeperCustomExplode> above = creepers().stream().filter(c -> c.getType() == EntityManager.FIRE_CREEPER).collect(Collectors.toList());
        assertEquals(2, above.size());
        for (BaseCreeperCustomExplode creeper : above) {
            assertEquals(new class_2338(1, 70, -1), creeper.getBlockPos());
        }
    }

    @Test
    void damageHealthLowersEachTargetsHealthAndAtZeroItDies() {
        TestGame.type("/bft_damage_health @a 5.5");
        // Starts at 20, so 5.5 damage leaves 14.5; the next 20 damage ends in a respawn line in
        // chat one tick later.
        assertEquals(14.5F, player.method_6032());
        TestGame.type("/bft_damage_health @p 20");
        TestGame.ticks(1);
        assertTrue(TestGame.chatHas("[RESPAWN] Player"));
    }

    @Test
    void eachCommandNeedsOpLevelTwo() {
        // Turns cheats off, undoing op, so the player drops below op level two.
        TestGame.game.server.method_3760().method_14607(false);
        TestGame.spawn(EntityManager.CREEPER, 40, 64, 40);
        place(2, 64, 2, class_2246.field_10336);
        for (String command : new String[] {"/bft_summon chaostricks:creeper @s 1 2 2 0 0 2 2", "/bft_summon_at_top chaostricks:creeper @s 1 0 1 3 3 0 1",
            "/bft_kill_all_monsters", "/bft_explode_all_monsters 2", "/bft_set_block_all_players 0 2 0 minecraft:stone",
            "/bft_remove_torches @s 30 15 30", "/bft_damage_health @s 5"}) {
            TestGame.type(command);
        }
        TestGame.ticks(60);
        // All seven commands are reported as unknown, and none of their effects appear even after
        // 60 ticks.
        assertEquals(7, TestGame.chat().stream().filter("[CHAT] Unknown or incomplete command"::equals).count());
        assertEquals(1, alive(creepers()));
        assertEquals(20.0F, player.method_6032());
        assertEquals(class_2246.field_10124, blockAt(0, 66, 0));
        assertEquals(class_2246.field_10336, blockAt(2, 64, 2));
    }

    @Test
    void aMissingOrMalformedArgumentFailsInChatAndChangesNothing() {
        TestGame.type("/bft_set_block_all_players 0 2 0 minecraft:nope");
        TestGame.type("/bft_summon chaostricks:nope @s 1 2 2 0 0 2 2");
        TestGame.type("/bft_remove_torches @s 29 15 30");
        TestGame.type("/bft_damage_health @s");
        TestGame.type("/bft_damage_health @s -1");
        // The last five chat lines must be these messages in order, one per bad command, including
        // the minimum of 30 for the torch range.
        assertEquals(List.of("[CHAT] Unknown block type 'minecraft:nope'", "[CHAT] Unknown entity: chaostricks:nope",
            "[CHAT] Integer must not be less than 30, found 29", "[CHAT] Unknown or incomplete command",
            "[CHAT] Float must not be less than 0.0, found -1.0"), TestGame.chat().subList(TestGame.chat().size() - 5, TestGame.chat().size()));
        assertEquals(class_2246.field_10124, blockAt(0, 66, 0));
        assertTrue(creepers().isEmpty());
        assertEquals(20.0F, player.method_6032());
    }

    @Test
    void theSendCmdChannelRunsTheCommandAndCheckServerModIsAnswered() {
        TestGame.type("packet chaostricks:send_cmd /bft_damage_health @s 3");
        // The command sent over the send_cmd channel runs at once: 20 minus 3.
        assertEquals(17.0F, player.method_6032());

        AtomicInteger answers = new AtomicInteger();
        // A client handler on SharedUtility.id_server counts replies; one check must bring exactly
        // one answer after a tick.
        ClientSidePacketRegistry.INSTANCE.register(SharedUtility.id_server, (context, buf) -> answers.incrementAndGet());
        TestGame.type("packet chaostricks:check_server_mod");
        TestGame.ticks(1);
        assertEquals(1, answers.get());
    }

    @Test
    void scheduledTasksRunOnceAfterTheirDelayAndOneThatThrowsIsDropped() {
        AtomicInteger runs = new AtomicInteger();
        // The throwing task, with delay 0, must not stop the task after it from running.
        ScheduleManager.getInstance().addTask(() -> {
            throw new IllegalStateException("task fails");
        }, 0);
        ScheduleManager.getInstance().addTask(runs::incrementAndGet, 2);
        TestGame.ticks(2);
        // A delay of 2 means the task runs on the third tick, exactly once.
        assertEquals(0, runs.get());
        TestGame.ticks(1);
        assertEquals(1, runs.get());
        TestGame.ticks(5);
        assertEquals(1, runs.get());
    }
}

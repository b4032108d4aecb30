/*
 * Checks start-up behaviour of the mod: commands work after a restart, the event handler's waiting
 * finishes within 60 ticks, restarting empties ChaosTricks.eventsList and restarts the wait, and
 * the weight effect halves the jump's upward speed.
 */
package bft.chaostricksmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bft.chaostricksmod.ClientSide.EventsLogic.EventHandlerCommon;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.CommandData;

import java.util.List;

import org.junit.jupiter.api.Test;

class HostStartTest {
    @Test
    void bothEntrypointsStartFromTheModJson() {
        TestGame.restart(false);
        TestGame.op();
        TestGame.type("/bft_damage_health @s 4");
        assertEquals(16.0F, TestGame.game.serverPlayer.method_6032());

        // Still waiting right after restart and op's tick; done within 60 more.
        assertFalse(EventHandlerCommon.isWaitingFinished());
        TestGame.ticks(60);
        assertTrue(EventHandlerCommon.isWaitingFinished());
    }

    @Test
    void joiningAWorldClearsTheQueuesAndWaitsAgain() {
        TestGame.ticks(60);
        // A leftover queued event must be gone one tick after the next restart.
        ChaosTricks.eventsList.add(List.of(new CommandData("/say left over", 0)));

        TestGame.restart(false);
        TestGame.ticks(1);

        assertTrue(ChaosTricks.eventsList.isEmpty());
        assertFalse(EventHandlerCommon.isWaitingFinished());
    }

    @Test
    void weightLowersTheJump() {
        TestGame.restart(false);
        TestGame.op();
        TestGame.game.input("jump");
        assertEquals(0.42, TestGame.game.player.method_18798().field_1351, 1e-6);

        TestGame.type("/effect give @s chaostricks:weight 10");
        TestGame.ticks(1);
        TestGame.game.input("jump");
        // Half of the 0.42 measured without the effect.
        assertEquals(0.21, TestGame.game.player.method_18798().field_1351, 1e-6);
    }
}

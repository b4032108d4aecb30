/*
 * Tests the mod's chaostricks effects in a freshly restarted game. Tests give an effect to the
 * player with /effect or put it straight on a spawned fire creeper, run a counted number of ticks,
 * and then check explosions, bolts, blocks, items, movement or ability flags. join runs before
 * every test, so each test starts with the player as operator after 60 ticks. steps measures
 * per-tick movement, and mapSize reads an effect's private per-entity map by reflection to show
 * the entry is dropped.
 */
package bft.chaostricksmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bft.chaostricksmod.ServerSide.CustomEffect.LaunchFast;
import bft.chaostricksmod.ServerSide.CustomEffect.Lightning;
import bft.chaostricksmod.ServerSide.CustomEffect.LightningStorm;
import bft.chaostricksmod.ServerSide.CustomEffect.PushBack;
import bft.chaostricksmod.ServerSide.CustomEffect.PushBackFast;
import bft.chaostricksmod.ServerSide.CustomEffect.PushForwardFast;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;
import bft.chaostricksmod.ServerSide.Managers.EntityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1538;
import net.minecraft.class_1802;
import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EffectsTest {
    /**
     * Both fields are read from TestGame.game in join and must be re-read after any restart,
     * because restart replaces the game object.
     */
    private class_3222 player;
    private class_746 clientPlayer;

    @BeforeEach
    void join() {
        // Restarting first leaves no effect, block or entity from an earlier test. HostStartTest
        // sees EventHandlerCommon's waiting finish within 60 ticks.
        TestGame.restart(false);
        TestGame.op();
        TestGame.ticks(60);
        player = TestGame.game.serverPlayer;
        clientPlayer = TestGame.game.player;
    }

    /**
     * The argument is "name seconds amplifier", so "fire 10 0" lasts 200 ticks. type also runs one
     * tick, so the effect has already acted once when give returns.
     */
    private static void give(String effect) {
        TestGame.type("/effect give @s chaostricks:" + effect);
    }

    /** A fire creeper far from the player, so it does not swell, with the effect on it for 200 ticks. */
    private static BaseCreeperCustomExplode creeperWith(class_1291 effect, int amplifier, double x) {
        // The effect is added directly rather than by command, so no tick passes before the caller
        // starts counting.
        BaseCreeperCustomExplode creeper = TestGame.spawn(EntityManager.FIRE_CREEPER, x, 64, 40);
        creeper.method_6092(new class_1293(effect, 200, amplifier));
        return creeper;
    }

    @Test
    void explodeAndSelfDamageExplodeAtTheEntityEachTick() {
        give("explode 10 0");
        give("self_damage 10 1");
        // Cleared after both gives, whose own ticks already exploded, so only the next two ticks
        // count: two effects times two ticks gives four explosions.
        TestGame.game.server.world.explosions.clear();
        TestGame.ticks(2);

        List<class_1927> explosions = TestGame.game.server.world.explosions;
        assertEquals(4, explosions.size());
        // Within a tick explode comes first, with power 2.0 at amplifier 0, then self_damage with
        // power 4.0 at amplifier 1, attributed to the player.
        assertEquals(2.0F, explosions.get(0).power);
        assertEquals(class_1927.class_4179.field_18687, explosions.get(0).type);
        assertEquals(4.0F, explosions.get(1).power);
        assertEquals(class_1927.class_4179.field_18685, explosions.get(1).type);
        assertEquals(player, explosions.get(1).entity);
    }

    @Test
    void fireKeepsTheEntityBurning() {
        give("fire 10 0");
        TestGame.ticks(30);
        // Thirty ticks in, the fire count is still at least 199, so the effect keeps resetting it
        // rather than letting it run down.
        assertTrue(player.getFireTicks() >= 199);
        assertTrue(player.method_6032() < 20.0F);
    }

    @Test
    void lightningStrikesTheEntitysBlockEachTick() {
        BaseCreeperCustomExplode creeper = creeperWith(Lightning.instance, 0, 40);
        // Exactly one bolt on each tick, at the creeper's block, so strikes do not pile up across
        // ticks.
        for (int i = 0; i < 3; i++) {
            TestGame.ticks(1);
            List<class_1297> bolts = TestGame.game.server.world.getEntities().stream().filter(e -> e instanceof class_1538).collect(Collectors.toList());
            assertEquals(1, bolts.size());
            assertEquals(new class_2338(40, 64, 40), bolts.get(0).getBlockPos());
        }
        assertTrue(creeper.method_6872());
        // The storm test treats 15.0 as the untouched reading, so three strikes leave method_6032
        // unchanged here.
        assertEquals(15.0F, creeper.method_6032());
    }

    @Test
    void lightningStormStrikesAtOnceThenAfterAPause() throws Exception {
        BaseCreeperCustomExplode creeper = creeperWith(LightningStorm.instance, 0, 40);
        // The reading holds through the first 61 ticks (2 + 59) and falls only within the next
        // 120.
        TestGame.ticks(2);
        assertEquals(15.0F, creeper.method_6032());
        TestGame.ticks(59);
        assertEquals(15.0F, creeper.method_6032());
        TestGame.ticks(120);
        assertTrue(creeper.method_6032() < 15.0F);

        TestGame.ticks(20);
        // Removing the creeper and running one tick must empty ticksMap, so the effect drops the
        // entry of an entity that is gone.
        creeper.method_5650();
        TestGame.ticks(1);
        assertEquals(0, mapSize(LightningStorm.instance, LightningStorm.class, "ticksMap"));
    }

    @Test
    void repairMendsTheEquippedItemsEverySixtyTicks() {
        class_1799 mainHand = new class_1799(class_1802.field_8884, 1);
        // 59 ticks plus give's tick make 60, one repair pass: main hand goes from 10 to 8, and off
        // hand from 1 to 0 rather than below zero.
        mainHand.method_7974(10);
        class_1799 offHand = new class_1799(class_1802.field_8884, 1);
        offHand.method_7974(1);
        player.method_5673(class_1304.field_6173, mainHand);
        player.method_5673(class_1304.field_6171, offHand);

        give("repair 10 1");
        TestGame.ticks(59);

        assertEquals(8, mainHand.method_7919());
        assertEquals(0, offHand.method_7919());
    }

    @Test
    void disorganizationShufflesTheInventoryKeepingItsItems() {
        // Identity sets compare stack objects, so the test proves the same stacks were moved, not
        // copied or merged; counts i + 1 make every slot distinct so a reorder shows.
        Set<class_1799> before = Collections.newSetFromMap(new IdentityHashMap<>());
        List<class_1799> main = player.field_7514.field_7547;
        for (int i = 0; i < main.size(); i++) {
            main.set(i, new class_1799(class_1802.field_8884, i + 1));
        }
        class_1799 offHand = new class_1799(class_1802.field_8681, 1);
        player.method_5673(class_1304.field_6171, offHand);
        before.addAll(main);
        before.add(offHand);
        List<class_1799> order = new ArrayList<>(main);

        give("disorganization 10 2");
        // The off-hand stack is already swapped out on the effect's first tick.
        assertNotSame(offHand, player.method_6118(class_1304.field_6171));
        TestGame.ticks(3);

        Set<class_1799> after = Collections.newSetFromMap(new IdentityHashMap<>());
        after.addAll(main);
        after.add(player.method_6118(class_1304.field_6171));
        assertEquals(before, after);
        assertFalse(order.equals(new ArrayList<>(main)));
    }

    @Test
    void launchThrowsUpAndClearsTheWayAboveOnBothSides() {
        class_2338 above = new class_2338(0, 66, 0);
        // Blocks fill the positions method_25996 yields around (0, 66, 0) with spans 1, 0, 1; one
        // tick of launch must clear all of them.
        for (class_2338 pos : class_2338.method_25996(above, 1, 0, 1)) {
            TestGame.game.server.world.method_8501(pos, class_2246.field_10340.method_9564());
        }
        give("launch 10 1");
        TestGame.ticks(1);

        for (class_2338 pos : class_2338.method_25996(above, 1, 0, 1)) {
            assertTrue(TestGame.game.server.world.method_8320(pos).method_26215());
        }
        assertTrue(player.method_23318() > 65.9);
        // After that tick the client's vertical speed is exactly 2.0 at amplifier 1.
        assertEquals(2.0, clientPlayer.method_18798().field_1351, 1e-9);
    }

    /** How far each entity moves on each of the ticks, up plus along z. */
    private static List<List<Double>> steps(int ticks, class_1309... entities) {
        List<List<Double>> steps = new ArrayList<>();
        for (class_1309 entity : entities) {
            steps.add(new ArrayList<>());
        }
        for (int i = 0; i < ticks; i++) {
            // Sampled before every single tick, so each value is that tick's move alone; y and z
            // are summed since each effect tested moves along one of them.
            double[] before = Arrays.stream(entities).mapToDouble(e -> e.method_23318() + e.method_23321()).toArray();
            TestGame.ticks(1);
            for (int j = 0; j < entities.length; j++) {
                double after = entities[j].method_23318() + entities[j].method_23321();
                // Rounding to three decimals keeps float noise from breaking exact list equality,
                // e.g. 0.41234 becomes 0.412.
                steps.get(j).add(Math.round((after - before[j]) * 1000) / 1000.0);
            }
        }
        return steps;
    }

    @Test
    void fastEffectsPushForSixTicksThenFreeTheirMemory() throws Exception {
        BaseCreeperCustomExplode lifted = creeperWith(LaunchFast.instance, 5, 40);
        BaseCreeperCustomExplode pushedBack = creeperWith(PushBackFast.instance, 2, 50);
        BaseCreeperCustomExplode pushedForward = creeperWith(PushForwardFast.instance, 2, 60);
        // endsFirst carries all three fast effects for only 3 ticks; its ending must not cut short
        // the pushes on the other creepers.
        BaseCreeperCustomExplode endsFirst = TestGame.spawn(EntityManager.FIRE_CREEPER, 70, 64, 40);
        for (class_1291 effect : List.of(LaunchFast.instance, PushBackFast.instance, PushForwardFast.instance)) {
            endsFirst.method_6092(new class_1293(effect, 3, 0));
        }

        List<List<Double>> steps = steps(7, lifted, pushedBack, pushedForward);
        // Amplifier 5 lifts 0.5 per tick and amplifier 2 moves 0.2, for exactly six ticks; the
        // seventh shows only smaller leftover motion.
        assertEquals(List.of(0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.412), steps.get(0));
        assertEquals(List.of(-0.2, -0.2, -0.2, -0.2, -0.2, -0.2, -0.109), steps.get(1));
        assertEquals(List.of(0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.109), steps.get(2));
        // an ended effect frees memory, but not the window of those still on
        TestGame.ticks(40);
        assertEquals(List.of(List.of(0.0), List.of(0.0), List.of(0.0)), steps(1, lifted, pushedBack, pushedForward));

        // By now the 200-tick effects have all ended, so every per-entity map must be empty.
        TestGame.ticks(200);
        assertEquals(0, mapSize(LaunchFast.instance, LaunchFast.class, "ticksMapServer"));
        assertEquals(0, mapSize(PushBackFast.instance, PushBackFast.class, "ticksMapServer"));
        assertEquals(0, mapSize(PushForwardFast.instance, PushBackFast.class, "ticksMapServer"));
    }

    @Test
    void pushBackPushesAgainstTheLookDirectionMoreWhenSprinting() {
        BaseCreeperCustomExplode walking = creeperWith(PushBack.instance, 1, 40);
        BaseCreeperCustomExplode sprinting = creeperWith(PushBack.instance, 1, 50);
        // Only sprinting differs, raising the push from 0.1 to 0.381 per tick.
        sprinting.setSprinting(true);
        List<List<Double>> pushes = steps(2, walking, sprinting);
        assertEquals(List.of(-0.1, -0.1), pushes.get(0));
        assertEquals(List.of(-0.381, -0.381), pushes.get(1));
    }

    @Test
    void climbLiftsThePlayerUpAWallAndSneakingHoldsIt() {
        for (int y = 64; y < 80; y++) {
            TestGame.game.server.world.method_8501(new class_2338(0, y, 1), class_2246.field_10340.method_9564());
        }
        // The player stands at z 0.95, against the column at z 1 that spans y 64 to 79.
        clientPlayer.setPos(0.5, 64, 0.95);
        give("climb 30 0");
        clientPlayer.field_6250 = 1.0F;
        // With field_6250 at 1.0, ten ticks lift the player above 65.5 with field_6017 left at 0.
        TestGame.ticks(10);
        assertTrue(clientPlayer.method_23318() > 65.5);
        assertEquals(0.0F, clientPlayer.field_6017);

        clientPlayer.setSneaking(true);
        // One tick to settle after sneaking starts, then the height must stay fixed for five
        // ticks.
        TestGame.ticks(1);
        double held = clientPlayer.method_23318();
        TestGame.ticks(5);
        assertEquals(held, clientPlayer.method_23318(), 1e-9);
    }

    @Test
    void flightLetsThePlayerFlyOnlyWhileItLasts() {
        give("flight 1 0");
        TestGame.ticks(2);
        assertTrue(clientPlayer.field_7503.field_7478);
        clientPlayer.field_7503.field_7479 = true;

        // One second is 20 ticks, so by now the effect has ended and both flags, including the one
        // the test set, are false.
        TestGame.ticks(20);
        assertFalse(clientPlayer.field_7503.field_7478);
        assertFalse(clientPlayer.field_7503.field_7479);

        clientPlayer.field_7503.field_7477 = true;
        // With field_7477 set, a new flight effect must leave field_7478 false.
        give("flight 1 0");
        TestGame.ticks(2);
        assertFalse(clientPlayer.field_7503.field_7478);
    }

    @Test
    void slowFallCapsTheFallingSpeedWhenItStarts() {
        clientPlayer.setPos(0, 90, 0);
        clientPlayer.method_18800(0, -2, 0);
        // The give's one tick caps the vertical speed from -2 to -0.25 at amplifier 1.
        give("slow_fall 10 1");
        assertEquals(-0.25, clientPlayer.method_18798().field_1351, 1e-9);
    }

    @Test
    void anUnknownEffectFailsInChatAndChangesNothing() {
        give("nope 10 0");
        assertTrue(TestGame.chatHas("[CHAT] Unknown effect: chaostricks:nope"));
        assertTrue(player.method_6026().isEmpty());
    }

    private static int mapSize(Object effect, Class<?> owner, String field) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on owner itself and throws
        // NoSuchFieldException otherwise; setAccessible lets the private map be read from the
        // effect instance.
        java.lang.reflect.Field map = owner.getDeclaredField(field);
        map.setAccessible(true);
        return ((Map<?, ?>) map.get(effect)).size();
    }
}

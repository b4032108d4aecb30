/*
 * Checks the mod's creepers in a test game that is restarted before each test. It covers fuse and
 * explosion power, the effect each kind has on blocks or nearby entities, ignition by lightning,
 * flint and steel and falls, saved data, and drawing. Creepers are spawned at y 64. explosionOf
 * ticks the world one tick at a time until it records an explosion caused by the given creeper,
 * which is how most tests wait and then read power, position and broken blocks.
 */
package bft.chaostricksmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bft.chaostricksmod.ServerSide.CustomEffect.Launch;
import bft.chaostricksmod.ServerSide.CustomEffect.Weight;
import bft.chaostricksmod.ServerSide.Entities.BaseCreeperCustomExplode;
import bft.chaostricksmod.ServerSide.Managers.EntityManager;
import bft.chaostricksmod.ServerSide.Utility.RandomUtility;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import net.minecraft.class_1293;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreepersTest {
    private class_3218 world;

    @BeforeEach
    void join() {
        TestGame.restart(false);
        world = TestGame.game.server.world;
    }

    private static <T extends BaseCreeperCustomExplode> T creeper(class_1299<T> type, double x, double z) {
        return TestGame.spawn(type, x, 64, z);
    }

    private static void strikeWithLightning(BaseCreeperCustomExplode creeper) {
        // Passing a freshly created bolt to the creeper charges it without a real strike, as the
        // doubled power in the charged tests shows.
        creeper.method_5800(class_1299.field_6112.method_5883(creeper.method_5770()));
    }

    /** Ticks until the creeper has exploded; its explosion. */
    private class_1927 explosionOf(BaseCreeperCustomExplode creeper, int maxTicks) {
        for (int i = 0; i < maxTicks; i++) {
            TestGame.ticks(1);
            for (class_1927 explosion : world.explosions) {
                if (explosion.entity == creeper) {
                    return explosion;
                }
            }
        }
        return null;
    }

    private long countBlocks(class_2338 center, int range, Predicate<class_2680> test) {
        // The box spans range blocks in each direction, so range 5 scans 11×11×11 = 1331
        // positions.
        return StreamSupport.stream(class_2338.method_25996(center, range, range, range).spliterator(), false)
            .map(world::method_8320).filter(test).count();
    }

    @Test
    void nearAPlayerItSwellsAndExplodesLeavingItsEffectsInACloud() {
        BaseCreeperCustomExplode creeper = creeper(EntityManager.CREEPER, 2, 0);
        creeper.method_6092(new class_1293(Weight.instance, 600, 0));
        TestGame.ticks(3);
        // A fuse speed of 1 after 3 ticks means the swell goal lit the fuse because the player is
        // close.
        assertEquals(1, creeper.getFuseSpeed());

        class_1927 explosion = explosionOf(creeper, 40);
        assertNotNull(explosion);
        // Power 3 is the plain creeper's. field_18687 is the type expected with mob griefing on,
        // and field_18685 is the type expected with it off.
        assertEquals(3.0F, explosion.power);
        assertEquals(class_1927.class_4179.field_18687, explosion.type);
        assertFalse(world.getEntities().contains(creeper));
        class_1295 cloud = (class_1295) world.getEntities().stream().filter(e -> e instanceof class_1295).findFirst().orElseThrow();
        // The cloud carries the Weight effect the creeper had, so active effects pass on at the
        // explosion.
        assertEquals(Weight.instance, cloud.effects.get(0).getEffect());
    }

    @Test
    void chargedItExplodesTwiceAsFarAndWithoutGriefingBreaksNothing() {
        world.method_8450().set(class_1928.field_19388, false);
        BaseCreeperCustomExplode creeper = creeper(EntityManager.CREEPER, 40, 40);
        strikeWithLightning(creeper);
        creeper.setIgnited();

        class_1927 explosion = explosionOf(creeper, 40);
        // 6.0 is the base power of 3 doubled by the charge. With mob griefing off the explosion
        // breaks 0 blocks, and because the creeper has no effects, no cloud appears.
        assertEquals(6.0F, explosion.power);
        assertEquals(class_1927.class_4179.field_18685, explosion.type);
        assertEquals(0, explosion.blocksBroken);
        assertTrue(world.getEntities().stream().noneMatch(e -> e instanceof class_1295));
    }

    @Test
    void fireHurtsNeitherTheFireNorTheLiquidCreepers() {
        BaseCreeperCustomExplode plain = creeper(EntityManager.CREEPER, 40, 40);
        BaseCreeperCustomExplode[] immune = {creeper(EntityManager.FIRE_CREEPER, 50, 40), creeper(EntityManager.MAGMA_CREEPER, 60, 40),
            creeper(EntityManager.WATER_CREEPER, 70, 40), creeper(EntityManager.FROZEN_WATER_CREEPER, 80, 40)};
        for (class_1297 entity : world.getEntities()) {
            // Fire is placed in the block at every entity's feet, the player's included.
            world.method_8501(entity.getBlockPos(), class_2246.field_10036.method_9564());
        }
        TestGame.ticks(25);
        assertTrue(plain.method_6032() < 20.0F);
        for (BaseCreeperCustomExplode creeper : immune) {
            // 25 ticks are enough for the plain creeper to lose health, while each immune kind
            // must stay at its full 20.
            assertEquals(20.0F, creeper.method_6032(), creeper.toString());
        }
    }

    @Test
    void theFireCreeperSetsFireAroundWhenItExplodes() {
        BaseCreeperCustomExplode creeper = creeper(EntityManager.FIRE_CREEPER, 40, 40);
        creeper.setIgnited();
        assertNotNull(explosionOf(creeper, 40));
        // More than 5 fire blocks must appear in the 11×11×11 box around the spawn point.
        assertTrue(countBlocks(new class_2338(40, 64, 40), 5, s -> s.method_26204() == class_2246.field_10036) > 5);
    }

    @Test
    void theMagmaCreeperBurnsItsFeetAndLeavesLava() {
        BaseCreeperCustomExplode creeper = creeper(EntityManager.MAGMA_CREEPER, 40, 40);
        TestGame.ticks(5);
        assertTrue(countBlocks(new class_2338(40, 64, 40), 1, s -> s.method_26204() == class_2246.field_10036) > 0);

        creeper.setIgnited();
        assertNotNull(explosionOf(creeper, 40));
        // Both a lava source and flowing lava must lie within 4 blocks, so the lava spreads after
        // it is placed.
        assertTrue(countBlocks(new class_2338(40, 64, 40), 4, s -> s.method_26204() == class_2246.field_10164 && !s.flowing) > 0);
        assertTrue(countBlocks(new class_2338(40, 64, 40), 4, s -> s.method_26204() == class_2246.field_10164 && s.flowing) > 0);
    }

    @Test
    void theWaterCreepersFloodTheirSurroundings() {
        BaseCreeperCustomExplode water = creeper(EntityManager.WATER_CREEPER, 40, 40);
        BaseCreeperCustomExplode frozen = creeper(EntityManager.FROZEN_WATER_CREEPER, 80, 80);
        water.setIgnited();
        frozen.setIgnited();
        // Only the frozen creeper's explosion is awaited; the plain water creeper was ignited on
        // the same tick.
        assertNotNull(explosionOf(frozen, 40));

        assertTrue(countBlocks(new class_2338(40, 64, 40), 3, s -> s.method_26204() == class_2246.field_10382 && !s.flowing) > 0);
        assertTrue(countBlocks(new class_2338(40, 64, 40), 3, s -> s.method_26204() == class_2246.field_10382 && s.flowing) > 0);
        // The frozen creeper's water reaches 9 blocks east at its own height and 5 blocks up, and
        // stops short of 6 blocks up, where the block is air.
        assertEquals(class_2246.field_10382.method_9564(), world.method_8320(new class_2338(89, 64, 80)));
        assertEquals(class_2246.field_10382.method_9564(), world.method_8320(new class_2338(80, 69, 80)));
        assertTrue(world.method_8320(new class_2338(80, 70, 80)).method_26215());
    }

    @Test
    void theMagnetCreeperPullsWhatIsWithinTenBlocks() {
        creeper(EntityManager.MAGNET_CREEPER, 40, 40);
        BaseCreeperCustomExplode near = creeper(EntityManager.FIRE_CREEPER, 48, 40);
        BaseCreeperCustomExplode far = creeper(EntityManager.FIRE_CREEPER, 52, 40);
        TestGame.ticks(10);
        assertTrue(near.method_23317() < 47.8);
        // The creeper 8 blocks away is pulled more than 0.2 blocks in 10 ticks, while the one 12
        // blocks away stays at exactly x 52.
        assertEquals(52.0, far.method_23317(), 1e-9);
    }

    @Test
    void theTeleportCreeperTakesWhatIsNearToOneSpotAndExplodesThere() {
        // A fixed seed for the mod's random source makes the teleport spot the same on every run.
        SharedUtility.random.setSeed(7);
        BaseCreeperCustomExplode creeper = creeper(EntityManager.TELEPORT_CREEPER, 4, 0);
        class_243 playerAt = null;
        class_1927 explosion = null;
        // Recording the player's position before each single tick captures where the player stood
        // when the explosion came.
        for (int i = 0; i < 80 && explosion == null; i++) {
            playerAt = TestGame.game.serverPlayer.method_19538();
            explosion = explosionOf(creeper, 1);
        }
        assertTrue(Math.hypot(playerAt.field_1352, playerAt.field_1350) >= 2, playerAt.toString());
        // The explosion lies 0.5 past the player's x and z, since both were moved to the same
        // spot; an explosion at 10.5 means the player stood at 10.0.
        assertEquals(explosion.pos.field_1352 - 0.5, playerAt.field_1352);
        assertEquals(explosion.pos.field_1350 - 0.5, playerAt.field_1350);
        assertTrue(creeper.field_6012 >= 45);
    }

    @Test
    void aPointBetweenTheTeleportShellsStaysWithinTheOuterOneOnEachAxis() {
        Random rand = new Random(7);
        for (int i = 0; i < 100; i++) {
            class_243 point = RandomUtility.getRandomPointAtEllipsoid(rand, 10, 20, 1, 2, 10, 20);
            // Each coordinate must stay within the outer bound for its axis, 20 for x and z and 2
            // for y, across 100 samples.
            assertTrue(Math.abs(point.field_1352) <= 20 && Math.abs(point.field_1351) <= 2 && Math.abs(point.field_1350) <= 20, point.toString());
        }
    }

    @Test
    void theFlyCreeperLaunchesItselfAndThoseAroundThenExplodesInTheAir() {
        BaseCreeperCustomExplode creeper = creeper(EntityManager.FLY_CREEPER, 2, 0);
        TestGame.ticks(35);
        assertTrue(creeper.method_6059(Launch.instance));
        assertTrue(TestGame.game.serverPlayer.method_6059(Launch.instance));
        class_1927 explosion = explosionOf(creeper, 40);
        // An explosion above y 80, more than 16 blocks over the spawn height, shows the launch
        // carried the creeper up before it went off.
        assertTrue(explosion.pos.field_1351 > 80);
    }

    @Test
    void flintAndSteelIgnitesIt() {
        BaseCreeperCustomExplode creeper = creeper(EntityManager.CREEPER, 40, 40);
        TestGame.game.input("use " + creeper.method_5628() + " minecraft:flint_and_steel");
        assertTrue(creeper.getIgnited());
        assertEquals(1, TestGame.game.serverPlayer.method_6118(class_1304.field_6173).method_7919());
        assertNotNull(explosionOf(creeper, 35));
    }

    @Test
    void aFallAddsToTheFuseUpToTheFuseLessFive() {
        BaseCreeperCustomExplode low = TestGame.spawn(EntityManager.CREEPER, 40, 70, 40);
        BaseCreeperCustomExplode high = TestGame.spawn(EntityManager.CREEPER, 60, 86, 40);
        float lowFall = 0;
        while (!low.onGround) {
            lowFall = low.field_6017;
            TestGame.ticks(1);
        }
        // Multiplying getClientFuseTime(1.0F) by 28 turns the fuse fraction back into ticks; a
        // 5-block fall gives (int)7.5 = 7 ticks.
        assertEquals((int) (lowFall * 1.5), low.getClientFuseTime(1.0F) * 28, 1e-4);
        while (!high.onGround) {
            TestGame.ticks(1);
        }
        // From y 86 the fall is about 22 blocks, and 1.5 times that passes 25, so the added fuse
        // is capped at 25 ticks.
        assertEquals(25, high.getClientFuseTime(1.0F) * 28, 1e-4);
    }

    @Test
    void killedByAChargedCreeperItDropsOneHeadPerKiller() {
        BaseCreeperCustomExplode killer = creeper(EntityManager.CREEPER, 40, 40);
        creeper(EntityManager.FIRE_CREEPER, 41, 40);
        creeper(EntityManager.WATER_CREEPER, 40, 41);
        strikeWithLightning(killer);
        killer.setIgnited();
        explosionOf(killer, 40);
        TestGame.ticks(1);
        // Two creepers stand next to the charged killer, and exactly one creeper head must drop:
        // one per killer, not one per victim.
        assertEquals(1, world.drops.stream().filter("minecraft:creeper_head"::equals).count());
    }

    @Test
    void itsFuseRadiusIgnitionAndChargeSurviveASaveAndLoad() {
        class_2487 saved = new class_2487();
        saved.method_10575("Fuse", (short) 50);
        saved.method_10567("ExplosionRadius", (byte) 5);
        saved.method_10556("ignited", true);
        saved.method_10556("powered", true);
        BaseCreeperCustomExplode creeper = creeper(EntityManager.CREEPER, 40, 40);
        creeper.load(saved);

        class_2487 again = creeper.save();
        assertEquals(50, again.method_10568("Fuse"));
        assertEquals(5, again.method_10571("ExplosionRadius"));
        assertTrue(again.method_10577("ignited"));
        assertTrue(again.method_10577("powered"));
        // Power 10 is the loaded radius of 5 doubled by the powered flag. The loaded ignition
        // keeps the fuse burning without any target, and an age of 50 or more matches the loaded
        // fuse of 50 ticks.
        assertEquals(10.0F, explosionOf(creeper, 55).power);
        assertTrue(creeper.field_6012 >= 50);
    }

    @Test
    void eachCreeperIsDrawnWithItsTextureAndSwellsWithItsFuse() {
        Map<class_1299<? extends BaseCreeperCustomExplode>, String> textures = Map.of(
            EntityManager.CREEPER, "creeper", EntityManager.FIRE_CREEPER, "fire_creeper", EntityManager.FLY_CREEPER, "fly_creeper",
            EntityManager.FROZEN_WATER_CREEPER, "water_creeper", EntityManager.MAGMA_CREEPER, "magma_creeper",
            EntityManager.MAGNET_CREEPER, "magnet_creeper", EntityManager.TELEPORT_CREEPER, "teleport_creeper", EntityManager.WATER_CREEPER, "water_creeper");
        textures.forEach((type, texture) -> {
            String drawn = TestGame.game.renderers.render(creeper(type, 40, 40), 0.0F);
            // At tickDelta 0 an unlit creeper is drawn at scale 1 on every axis.
            // FROZEN_WATER_CREEPER shares the water creeper's texture, and each texture must exist
            // as a resource.
            assertTrue(drawn.startsWith("chaostricks:textures/entity/" + texture + ".png 1.000 1.000 1.000"), drawn);
            assertNotNull(getClass().getResource("/assets/chaostricks/textures/entity/" + texture + ".png"));
        });

        BaseCreeperCustomExplode creeper = creeper(EntityManager.CREEPER, 60, 60);
        creeper.setIgnited();
        TestGame.ticks(25);
        String[] drawn = TestGame.game.renderers.render(creeper, 0.0F).split(" ");
        // drawn[1] is the x scale. It passes 1.2 only once the fourth power of the fuse is near
        // 0.5, which is roughly 84% of the fuse burnt, so 25 ticks must bring the fuse that far.
        assertTrue(Float.parseFloat(drawn[1]) > 1.2F);
    }
}

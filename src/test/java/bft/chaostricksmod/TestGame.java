package bft.chaostricksmod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;

import standin.Game;

/**
 * The game the tests share: the mod started by the stand-in loader, in debug mode, a server, and
 * the player in it; ticks run as the game runs them.
 */
public final class TestGame {
    /**
     * The static initialiser starts the one shared game when the class first loads.
     */
    public static Game game = start();

    private static Game start() {
        try {
            Files.createDirectories(Paths.get("config/ChaosTricks"));
            // The file is written before the mod starts, so it is there when the mod looks for it.
            Files.writeString(Paths.get("config/ChaosTricks/debug"), "");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Game.start(false);
    }

    public static void restart(boolean multiplayer) {
        // This replaces the game, so objects read from the old one go stale; tests re-read them
        // after each restart.
        game = Game.start(multiplayer);
    }

    /** Cheats on: the single player becomes an operator, and the client learns it on the next tick. */
    public static void op() {
        game.server.method_3760().method_14607(true);
        // The one tick lets the client learn of the change.
        ticks(1);
    }

    /** An entity of the type, spawned in the server's world at that spot. */
    public static <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(game.server.world);
        entity.setPos(x, y, z);
        game.server.world.method_8649(entity);
        return entity;
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            game.tick();
        }
    }

    /** Ticks at the game's pace, 20 a second, until the condition holds or the time is up. */
    public static boolean tickUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // The limit is wall-clock time. The condition is checked after each tick, and 50 ms sleeps
        // give 20 ticks a second.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            game.tick();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** A line the user types: a command through the player's connection, run on the next tick. */
    public static void type(String line) {
        // The command runs during the one tick that follows, so its effects can be checked as soon
        // as this returns.
        game.input(line);
        ticks(1);
    }

    public static List<String> chat() {
        return game.client.chat;
    }

    public static boolean chatHas(String line) {
        return chat().contains(line);
    }
}

// Stand-in for Minecraft's MinecraftServer: one world, the player manager, the command manager, chat and ticks.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2585;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final boolean integrated;

    /** An integrated server belongs to the single player, who is an operator while cheats are allowed. */
    public MinecraftServer(boolean integrated) {
        this.integrated = integrated;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    /**
     * The profile is ignored: 4 on an integrated server with cheats allowed, else 0. Minecraft
     * also grants levels from its operator list.
     */
    public int method_3835(GameProfile profile) {
        return integrated && playerManager.method_14579() ? 4 : 0;
    }

    /** Chat from a player: a line starting with "/" runs as the player's command, other text goes to all. */
    public void onChat(class_3222 player, String message) {
        if (message.startsWith("/")) {
            commandManager.method_9249(player.method_5671(), message);
        } else {
            for (class_3222 other : playerManager.players) {
                other.method_7353(new class_2585("<" + player.method_5820() + "> " + message), false);
            }
        }
    }

    /** What the players' connections carry is handled first, then the world ticks. */
    public void tick() {
        for (class_3222 player : playerManager.players) {
            class_2535.runAll(player.connection.toServer);
        }
        world.tick();
    }
}

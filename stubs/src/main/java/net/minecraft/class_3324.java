// Stand-in for Minecraft's PlayerManager: the players, whether cheats are allowed, and a player joining.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    public final List<class_3222> players = new CopyOnWriteArrayList<>();
    private boolean cheatsAllowed;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public boolean method_14579() {
        return cheatsAllowed;
    }

    /** The players' clients learn their new permission level. */
    public void method_14607(boolean cheatsAllowed) {
        this.cheatsAllowed = cheatsAllowed;
        players.forEach(this::sendPermissionLevel);
    }

    /**
     * Joining here only links the connection both ways, adds the player to the world, sends the
     * permission level and announces the join as a chat line; Minecraft's onPlayerConnect also
     * loads the player's saved data and sends the join packets.
     */
    public void method_14570(class_2535 connection, class_3222 player) {
        connection.player = player;
        player.connection = connection;
        players.add(player);
        server.world.addPlayer(player);
        sendPermissionLevel(player);
        players.forEach(p -> p.sendToClient("[CHAT] " + player.method_5820() + " joined the game"));
    }

    private void sendPermissionLevel(class_3222 player) {
        int level = server.method_3835(player.method_7334());
        player.connection.toClient.add(() -> class_310.method_1551().field_1724.method_3147(level));
    }
}

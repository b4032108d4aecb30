// Stand-in for Minecraft's MinecraftClient: the player in its client world, the connection, the chat screen and the client tick.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_2535 connection;
    private final class_634 networkHandler;
    private final MinecraftServer server;
    private final boolean singleplayer;
    public final List<String> chat = new CopyOnWriteArrayList<>();

    public class_310(MinecraftServer server, boolean singleplayer, class_2535 connection) {
        this.server = server;
        this.singleplayer = singleplayer;
        this.connection = connection;
        this.networkHandler = new class_634(connection);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1542() {
        return singleplayer;
    }

    /** The integrated server, within reach only in single player. */
    public MinecraftServer method_1576() {
        return singleplayer ? server : null;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** A line on the player's screen: printed, and kept. */
    public void addChat(String line) {
        System.out.println(line);
        chat.add(line);
    }

    /**
     * What the server sent is handled, the player takes the server player's status effects and
     * health and moves, then the end-of-tick listeners run; keys pressed for this tick are let go.
     */
    public void tick() {
        class_2535.runAll(connection.toClient);
        if (field_1724 != null) {
            field_1724.copyEffectsFrom(connection.player);
            field_1724.method_6033(connection.player.method_6032());
            field_1724.method_5773();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        KeyBindingHelper.KEY_BINDINGS.forEach(key -> key.pressed = false);
    }
}

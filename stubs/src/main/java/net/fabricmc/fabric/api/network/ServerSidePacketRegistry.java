// Stand-in for Fabric API's ServerSidePacketRegistry: the server's channels and packets to a player's client.
package net.fabricmc.fabric.api.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerSidePacketRegistry {
    public static final ServerSidePacketRegistry INSTANCE = new ServerSidePacketRegistry();
    private final Map<class_2960, PacketConsumer> handlers = new ConcurrentHashMap<>();

    public void register(class_2960 id, PacketConsumer consumer) {
        handlers.put(id, consumer);
    }

    /** Queued on the player's connection, handled on the client's next tick. */
    public void sendToPlayer(class_1657 player, class_2960 id, class_2540 buf) {
        ((class_3222) player).connection.toClient.add(() -> ClientSidePacketRegistry.INSTANCE.receive(id, buf));
    }

    /** A packet from the player's client, on the server's thread. */
    public void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PacketConsumer handler = handlers.get(id);
        if (handler == null) {
            System.out.println("[PACKET] the server has no channel " + id);
            return;
        }
        handler.accept(PacketContext.of(player), buf);
    }
}

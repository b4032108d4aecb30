// Stand-in for Fabric API's ClientSidePacketRegistry: the client's channels and packets to the server.
package net.fabricmc.fabric.api.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ClientSidePacketRegistry {
    public static final ClientSidePacketRegistry INSTANCE = new ClientSidePacketRegistry();
    private final Map<class_2960, PacketConsumer> handlers = new ConcurrentHashMap<>();

    public void register(class_2960 id, PacketConsumer consumer) {
        handlers.put(id, consumer);
    }

    /** Queued on the connection, handled on the server's next tick. */
    public void sendToServer(class_2960 id, class_2540 buf) {
        class_2535 connection = class_310.method_1551().connection;
        // The server reads this same buffer object later, where Fabric writes it to the network.
        connection.toServer.add(() -> ServerSidePacketRegistry.INSTANCE.receive(connection.player, id, buf));
    }

    /** A packet from the server, on the client's thread; one on a channel without a handler is printed. */
    public void receive(class_2960 id, class_2540 buf) {
        PacketConsumer handler = handlers.get(id);
        if (handler == null) {
            System.out.println("[PACKET] " + id + " (" + buf.readableBytes() + " bytes)");
            return;
        }
        handler.accept(PacketContext.of(class_310.method_1551().field_1724), buf);
    }
}

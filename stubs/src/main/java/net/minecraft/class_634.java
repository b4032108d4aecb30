// Stand-in for Minecraft's ClientPlayNetworkHandler: sends the client's chat packets to the server.
package net.minecraft;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
    }

    /**
     * Only chat packets are taken, and they run on the server's next tick; Minecraft's handler
     * sends any packet.
     */
    public void method_2883(class_2797 packet) {
        class_3222 player = connection.player;
        connection.toServer.add(() -> player.server.onChat(player, packet.getChatMessage()));
    }
}

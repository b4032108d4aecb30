// Stand-in for Minecraft's ServerPlayerEntity: the server's player, whose messages reach its client over the connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public class_2535 connection;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    @Override
    protected int permissionLevel() {
        return server.method_3835(method_7334());
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        sendToClient("[CHAT] " + message.getString());
    }

    /** A line for the client's screen, handled on its next tick. */
    public void sendToClient(String line) {
        connection.toClient.add(() -> class_310.method_1551().addChat(line));
    }
}

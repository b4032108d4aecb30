/*
 * Registers two server-side packet receivers through Fabric's ServerSidePacketRegistry, keyed by
 * SharedUtility.id_server and SharedUtility.id_client. A packet on id_server is answered by
 * sending an empty packet back to the sending player on the same id. A packet on id_client is read
 * as a string and passed, together with its context, to the callback given to the constructor.
 * Neither receiver is active until registerReceivers has been called.
 */
package bft.chaostricksmod.ServerSide;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import io.netty.buffer.Unpooled;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.network.PacketContext;
import net.fabricmc.fabric.api.network.ServerSidePacketRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_2540;

public class ServerModNetworking {

    /**
     * Set once at construction; it receives every command string together with the packet context.
     */
    private final BiConsumer<PacketContext, String> onReceiveCommand;

    public ServerModNetworking(BiConsumer<PacketContext, String> onReceiveCommand) {
        this.onReceiveCommand = onReceiveCommand;
    }

    public void registerReceivers() {
        ServerSidePacketRegistry.INSTANCE.register(SharedUtility.id_server,
            (context, buf) -> {
                SharedUtility.logger.info("ChaosTricks->ServerModNetworking got mod check server package");
                sendCheckPackageAnswer(context.getPlayer());
            }
        );

        ServerSidePacketRegistry.INSTANCE.register(SharedUtility.id_client,
            (context, buf) -> {
                // The string is read out of the buffer inside the receiver; what the command does
                // is left entirely to the callback.
                String cmd = buf.method_19772();
                SharedUtility.logger.info("ChaosTricks->ServerModNetworking got cmd package");
                onReceiveCommand.accept(context, cmd);
            }
        );
    }

    private void sendCheckPackageAnswer(class_1657 player) {
        try {
            // The reply carries no payload; the id alone is the answer.
            class_2540 buf = new class_2540(Unpooled.buffer());
            ServerSidePacketRegistry.INSTANCE.sendToPlayer(
                player,
                SharedUtility.id_server,
                buf
            );
        } catch (Exception e) {
            // Any exception while building or sending the reply is logged here instead of being
            // thrown into the packet handler.
            SharedUtility.logger.error("ChaosTricks->ServerModNetworking->sendCheckPackageAnswer error:", e);
        }
    }

}

/*
 * Hooks the end of class_3324's onPlayerConnect so that, once each connection has been handled,
 * the server sends a packet on ChaosTricksServer.PLAYER_JOINED_PACKET to the joining player alone,
 * through Fabric's ServerSidePacketRegistry. The payload is a new Unpooled-backed class_2540
 * filled by passing player.method_5820() to method_10814, so no buffer is shared between joins.
 */
package bft.chaostricksmod.ServerSide.Mixin;

import bft.chaostricksmod.ChaosTricksServer;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.network.ServerSidePacketRegistry;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public abstract class PlayerJoinMixin {
    @Inject(method="onPlayerConnect", at = @At("TAIL"))
    private void onPlayerJoin(class_2535 connection, class_3222 player, CallbackInfo ci) {
        class_2540 passedData = new class_2540(Unpooled.buffer());
        passedData.method_10814(player.method_5820());
        ServerSidePacketRegistry.INSTANCE.sendToPlayer(player, ChaosTricksServer.PLAYER_JOINED_PACKET, passedData);
    }
}

// Stand-in for Fabric API's PacketContext: who a packet came from and the thread to act on.
package net.fabricmc.fabric.api.network;

import java.util.concurrent.Executor;

import net.minecraft.class_1657;

public interface PacketContext {
    class_1657 getPlayer();

    Executor getTaskQueue();

    /** Packets are handled on the receiving side's own thread, so tasks run at once. */
    static PacketContext of(class_1657 player) {
        return new PacketContext() {
            public class_1657 getPlayer() {
                return player;
            }

            public Executor getTaskQueue() {
                return Runnable::run;
            }
        };
    }
}

// Stand-in for Minecraft's ServerWorld: ticks its entities; the dead leave it, a dead player respawns.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false, newBlockMap(), new class_1928());
        this.server = server;
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 && predicate.test((class_3222) entity)) {
                players.add((class_3222) entity);
            }
        }
        return players;
    }

    public void tick() {
        for (class_1297 entity : entities) {
            if (entity.method_5805()) {
                entity.method_5773();
            }
        }
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 && !entity.method_5805()) {
                respawn((class_3222) entity);
            } else if (!entity.method_5805()) {
                entities.remove(entity);
            }
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /**
     * This revives the same player object at once; in Minecraft, the client requests the respawn
     * and the server creates a new player at the spawn point.
     */
    private void respawn(class_3222 player) {
        player.method_6033(player.getMaxHealth());
        player.field_6272 = false;
        player.clearEffects();
        player.method_20803(0);
        player.setPos(0.5, 64, 0.5);
        player.method_18799(class_243.field_1353);
        player.sendToClient("[RESPAWN] " + player.method_5820());
    }
}

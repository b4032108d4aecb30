/*
 * Runs the client-side tick work for the mod's custom effects while a player and world are
 * present. resetWaitAfterLoading arms a 60-tick delay, and onClientTick counts it down first.
 * After that, for each entry in EffectManager.effectsList, it pushes an update when the player
 * holds the matching status effect, then runs that effect's removal check. Errors are caught per
 * effect and logged at most ten times in total.
 */
package bft.chaostricksmod.ClientSide.EventsLogic;

import bft.chaostricksmod.ServerSide.CustomEffect.BaseEffect;
import bft.chaostricksmod.ServerSide.Managers.EffectManager;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class EventHandlerCommon {
    /**
     * Ticks still to skip. The field starts at 0, so there is no delay until resetWaitAfterLoading
     * is called.
     */
    private static int waitAfterLoading;

    public static void resetWaitAfterLoading() {
        waitAfterLoading = 60;
    }

    /**
     * The counter only moves inside onClientTick after the null checks, so this stays false while
     * no player or world exists.
     */
    public static boolean isWaitingFinished() {
        return (waitAfterLoading <= 0);
    }

    public static void onClientTick(class_310 client) {
        // A missing client, player or world ends the tick early, and the countdown does not
        // advance on such ticks.
        if (client == null) return;
        class_746 player = client.field_1724;
        if (player == null) return;
        class_638 world = player.field_17892;
        if (world == null) return;

        // skip the first client ticks after the world is loaded
        if (waitAfterLoading > 0) {
            waitAfterLoading--;
            return;
        }

        try {
            // apply client-side updates of the active custom effects
            for (BaseEffect effect : EffectManager.effectsList) {
                if (effect == null) continue;
                // Separate try blocks keep a failed update from skipping the removal check for the
                // same effect, and keep one bad effect from stopping the loop.
                try {
                    class_1291 statusEffect = effect.getRegistryEffect();
                    if (player.method_6059(statusEffect)) {
                        // The amplifier of the player's active instance is passed, read from the
                        // status effect fetched above.
                        effect.applyUpdateEffectClient(player, player.method_6112(statusEffect).method_5578());
                    }
                } catch (Exception ex) {
                    limitedLogError("ChaosTricks onClientTick onPerformEffectLocal:", ex);
                }
                try {
                    effect.checkEffectRemovedClient(world);
                } catch (Exception ex) {
                    limitedLogError("ChaosTricks onClientTick:", ex);
                }
            }
        } catch (Exception ex) {
            limitedLogError("ChaosTricks onClientTick:", ex);
        }
    }

    /**
     * A single budget is shared by all three log sites. It is never reset, so after ten errors
     * later ones go unlogged.
     */
    private static int logLimit = 10;

    private static void limitedLogError(String msg, Exception ex) {
        if (logLimit > 0) {
            logLimit--;
            SharedUtility.logger.error(msg, ex);
        }
    }
}

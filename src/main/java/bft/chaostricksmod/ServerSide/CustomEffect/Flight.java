/*
 * Client-side flight grant. Each applyUpdateEffectClient call that passes the base checks resets
 * field_6017 and, for players whose field_7477 is false, sets field_7478. When
 * checkEffectRemovedClient finds the effect gone, onEffectEndClient clears field_7478 and
 * field_7479 for the same kind of player. Players with field_7477 set are left untouched both when
 * the effect starts and when it ends.
 */
package bft.chaostricksmod.ServerSide.CustomEffect;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import net.minecraft.class_1309;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_4081;

public class Flight extends BaseEffect {

    public static Flight instance = new Flight(class_4081.field_18271, 0x55FFFF);

    public Flight(class_4081 typeIn, int liquidColorIn) {
        super(typeIn, liquidColorIn);
    }

    @Override
    public boolean applyUpdateEffectClient(class_1309 entity, int amplifier) {

        boolean res = super.applyUpdateEffectClient(entity, amplifier);
        if (!res)
            return false;

        // Runs on every successful call, not only the first, so the flag is set again on each call
        // while the effect lasts.
        enableFly(entity);

        return true;
    }

    @Override
    protected void onEffectEndClient(class_1309 entity) {
        // Reached only for entities that still resolve as living, because checkEffectRemovedClient
        // calls this hook only for them.
        super.onEffectEndClient(entity);

        disableFly(entity);
    }

    private void enableFly(class_1309 entity) {
        entity.field_6017 = 0;

        if (entity instanceof class_1657) {
            class_1657 player = (class_1657) entity;
            class_1656 abilities = player.field_7503;

            if (!abilities.field_7477) {
                abilities.field_7478 = true;
            }
        }
    }

    private void disableFly(class_1309 entity) {
        if (entity instanceof class_1657) {
            class_1657 player = (class_1657) entity;
            class_1656 abilities = player.field_7503;

            if (!abilities.field_7477) {
                abilities.field_7478 = false;
                abilities.field_7479 = false;
                SharedUtility.logger.info("ChaosTricks: allowFlying false");
            }
        }
    }
}

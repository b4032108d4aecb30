/*
 * Provides a creeper-like hostile mob whose single fuse and explosion run from its own tick, built
 * to be extended. Fuse state lives in three synced data keys (FUSE_SPEED, CHARGED and IGNITED) and
 * the counters firstTimeSinceIgnited and lastActiveTime. Each tick, method_5773 runs
 * onAliveTickWork, which sets the fuse speed to STATE_FIRST_FUSE once ignited;
 * onFirstFuseStateTick then moves the counter and calls firstExplode when it reaches
 * firstFuseTime. By default firstExplode calls makeExplode, which explodes on the server, removes
 * the mob and leaves a cloud of its active effects. Subclasses hook in through firstExplode,
 * onAliveTickWork, onEntityDieWork and the radius initializer.
 */
package bft.chaostricksmod.ServerSide.Entities;

import bft.chaostricksmod.ServerSide.Entities.Goals.CustomCreeperSwellGoal;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.Collection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.EnvironmentInterface;
import net.fabricmc.api.EnvironmentInterfaces;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1451;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3701;
import net.minecraft.class_4582;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

@EnvironmentInterfaces({
    @EnvironmentInterface(value = EnvType.CLIENT, itf = class_4582.class)
})
public class BaseCreeperCustomExplode extends class_1588 implements class_4582 {
    // Starting values for these synced keys are set in method_5693; CHARGED and IGNITED are also
    // saved to and restored from tags.
    private static final class_2940<Integer> FUSE_SPEED = class_2945.method_12791(BaseCreeperCustomExplode.class, class_2943.field_13327);
    private static final class_2940<Boolean> CHARGED = class_2945.method_12791(BaseCreeperCustomExplode.class, class_2943.field_13323);
    private static final class_2940<Boolean> IGNITED = class_2945.method_12791(BaseCreeperCustomExplode.class, class_2943.field_13323);

    // Counts heads this mob has caused other mobs of this family to drop; shouldDropHead allows at
    // most one.
    protected int headsDropped;
    // Fuse count from the previous tick, kept for client interpolation in getClientFuseTime.
    protected int lastActiveTime;
    // Fuse progress in ticks, kept between 0 and firstFuseTime by onFirstFuseStateTick; fall
    // damage can also raise it.
    protected int firstTimeSinceIgnited;
    // Ticks of positive fuse speed needed to explode; the Fuse tag may replace it on load.
    protected int firstFuseTime = 30;
    protected int firstExplosionRadius;

    // Values stored in FUSE_SPEED. Each tick the fuse counter moves by this amount, so 1 counts up
    // and -1 counts down towards 0.
    public final static int STATE_FIRST_FUSE = 1;
    public final static int STATE_NO_FUSE = -1;

    // Makes onEntityDieWork run only on the first tick the mob is no longer alive.
    protected boolean isDiedEventHappened;
    // Limits firstExplode to one call, even though the counter stays at firstFuseTime afterwards.
    protected boolean isFirstExplodeDone;

    protected boolean canLogOnce = true;

    // Only the first message per instance reaches the log, so an error repeating every tick does
    // not flood it.
    protected void logOnce(String s) {
        if (canLogOnce) {
            SharedUtility.logger.error(s);
            canLogOnce = false;
        }
    }

    public void debug(String msg) {
        SharedUtility.logger.info("{} debug: {}", getClass().getSimpleName(), msg);
    }

    public BaseCreeperCustomExplode(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
        initBeforeRegisterGoals();
    }

    protected void initBeforeRegisterGoals() {
        firstExplosionRadius = getInitValForFirstExplosionRadius();
    }

    @Override
    // server
    protected void method_5959() {
        // The radius is computed here too, so the value handed to CustomCreeperSwellGoal comes
        // from getInitValForFirstExplosionRadius, including any subclass override.
        initBeforeRegisterGoals();
        registerCustomGoals(true, firstExplosionRadius);
    }

    // Adds goals to field_6201 and targeting goals to field_6185 with the priority numbers shown.
    // Only the second goal receives the cancel flag and the explosion radius.
    protected void registerCustomGoals(boolean isSwellingCanBeCanceled, int explodeRadius) {
        field_6201.method_6277(1, new class_1347(this));
        field_6201.method_6277(2, new CustomCreeperSwellGoal(this, isSwellingCanBeCanceled, explodeRadius));
        field_6201.method_6277(3, new class_1338(this, class_3701.class, 6.0F, 1.0D, 1.2D));
        field_6201.method_6277(3, new class_1338(this, class_1451.class, 6.0F, 1.0D, 1.2D));
        field_6201.method_6277(4, new class_1366(this, 1.0D, false));
        field_6201.method_6277(5, new class_1394(this, 0.8D));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(6, new class_1376(this));
        field_6185.method_6277(1, new class_1400(this, class_1657.class, true));
        field_6185.method_6277(2, new class_1399(this));
    }

    public int method_5850() {
        // Example: with method_5968() non-null and method_6032() at 10.0, the result is 3 + 9 =
        // 12. The cast truncates, so 1.5 gives 3.
        return this.method_5968() == null ? 3 : 3 + (int)(this.method_6032() - 1.0);
    }

    // override if you need
    @Override
    // server
    public boolean method_5747(float fallDistance, float damageMultiplier) {
        var result = super.method_5747(fallDistance, damageMultiplier);
        // The sum is narrowed to int: a fall of 4.5 starting from 0 gives (int)6.75 = 6.
        firstTimeSinceIgnited += fallDistance * 1.5;
        // Capped at firstFuseTime - 5 (25 by default), so falling alone never reaches the
        // explosion threshold.
        if (firstTimeSinceIgnited > firstFuseTime - 5) {
            firstTimeSinceIgnited = firstFuseTime - 5;
        }
        return result;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults are no fuse, uncharged and not ignited.
        this.field_6011.method_12784(FUSE_SPEED, STATE_NO_FUSE);
        this.field_6011.method_12784(CHARGED, false);
        this.field_6011.method_12784(IGNITED, false);
    }

    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        if (this.field_6011.method_12789(CHARGED)) {
            // powered is written only when charged, while ignited is written on every save.
            compound.method_10556("powered", true);
        }
        compound.method_10575("Fuse", (short)this.firstFuseTime);
        // Fuse is saved as a short and ExplosionRadius as a byte, so the radius must fit in a byte
        // to survive a save.
        compound.method_10567("ExplosionRadius", (byte)this.firstExplosionRadius);
        compound.method_10556("ignited", this.getIgnited());
    }

    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.field_6011.method_12778(CHARGED, tag.method_10577("powered"));
        // Fuse and ExplosionRadius replace the field values only when method_10573 accepts the key
        // with 99; otherwise the current values stay.
        if (tag.method_10573("Fuse", 99)) {
            this.firstFuseTime = tag.method_10568("Fuse");
        }
        if (tag.method_10573("ExplosionRadius", 99)) {
            this.firstExplosionRadius = tag.method_10571("ExplosionRadius");
        }
        // Loading can only switch ignition on, never off.
        if (tag.method_10577("ignited")) {
            this.setIgnited();
        }
    }

    // tick
    @Override
    public void method_5773() {
        // Custom work runs before super.method_5773(), and any exception from it is caught and
        // logged, so the base tick still runs.
        try {
            if (this.method_5805()) {
                onAliveTickWork();
            } else {
                if (!isDiedEventHappened) {
                    isDiedEventHappened = true;
                    onEntityDieWork();
                }
            }
        } catch (Exception e) {
            logOnce("ChaosTricks " + this.getClass().getName() + " tick error: " + e.getMessage());
        }
        super.method_5773();
    }

    protected void onAliveTickWork() {
        // Snapshot taken before the counter moves, so getClientFuseTime gets both the previous and
        // the current value.
        lastActiveTime = firstTimeSinceIgnited;

        if (this.getIgnited()) {
            // Once ignited, the speed is rewritten to STATE_FIRST_FUSE every tick, so any other
            // value set between ticks is overwritten.
            this.setFuseSpeed(STATE_FIRST_FUSE);
        }

        onFirstFuseStateTick();
    }

    // server
    protected void onEntityDieWork() {
    }

    protected int getInitValForFirstExplosionRadius() {
        return 3;
    }

    protected void onFirstFuseStateTick() {
        int speed = getFuseSpeed();
        // The sound plays once at the start of each fuse run, when the counter is still 0 and the
        // speed is positive.
        if (speed > 0 && firstTimeSinceIgnited == 0) {
            this.method_5783(class_3417.field_15057, 1.0F, 0.5F);
        }

        firstTimeSinceIgnited += speed;
        // A negative speed winds the fuse back, but never below 0.
        if (firstTimeSinceIgnited < 0) {
            firstTimeSinceIgnited = 0;
        }

        // Example with defaults: at speed 1 the counter climbs from 0 to 30 on the 30th tick,
        // which calls firstExplode; later ticks hold it at 30.
        if (firstTimeSinceIgnited >= firstFuseTime) {
            firstTimeSinceIgnited = firstFuseTime;
            if (!isFirstExplodeDone) {
                isFirstExplodeDone = true;
                firstExplode();
            }
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15192;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14907;
    }

    @Override
    // server
    protected void method_6099(class_1282 source, int lootingMultiplierIn, boolean allowDropsIn) {
        super.method_6099(source, lootingMultiplierIn, allowDropsIn);
        class_1297 entity = source.method_5529();
        // Only a different mob of this family, as the method_5529 source, can cause the drop; a
        // null or other source adds nothing.
        if (entity != this && entity instanceof BaseCreeperCustomExplode) {
            BaseCreeperCustomExplode creeperEntity = (BaseCreeperCustomExplode)entity;
            // The killer must be charged and must not have caused a drop before; the count is
            // raised on the killer, not on this mob.
            if (creeperEntity.shouldDropHead()) {
                creeperEntity.onHeadDropped();
                this.method_5706(class_1802.field_8681);
            }
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        return true;
    }

    public boolean method_6872() {
        return this.field_6011.method_12789(CHARGED);
    }

    @Environment(EnvType.CLIENT)
    public float getClientFuseTime(float timeDelta) {
        // Divides by firstFuseTime - 2, so with the default 30 a value of 28 from method_16439
        // maps to 1.0, and the full count of 30 to about 1.07.
        return class_3532.method_16439(timeDelta, lastActiveTime, firstTimeSinceIgnited) / (firstFuseTime - 2);
    }

    public int getFuseSpeed() {
        return this.field_6011.method_12789(FUSE_SPEED);
    }

    public void setFuseSpeed(int fuseSpeed) {
        this.field_6011.method_12778(FUSE_SPEED, fuseSpeed);
    }

    @Override
    // server
    public void method_5800(class_1538 lightning) {
        super.method_5800(lightning);
        // Charging doubles the radius in makeExplode and lets this mob cause head drops.
        this.field_6011.method_12778(CHARGED, true);
    }

    @Override
    // server
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 itemstack = player.method_5998(hand);
        // Interacting while holding class_1802.field_8884 is handled here; any other item falls
        // through to the base handling.
        if (itemstack.method_7909() == class_1802.field_8884) {
            class_3414 soundEvent = itemstack.method_7909() == class_1802.field_8814 ? class_3417.field_15013 : class_3417.field_15145;
            class_1937 world = this.method_5770();
            world.method_8465(player, this.method_23317(), this.method_23318(), this.method_23321(), soundEvent, this.method_5634(), 1.0F, this.field_5974.nextFloat() * 0.4F + 0.8F);
            // The sound call above runs on both sides, but ignition and using up the item happen
            // only where field_9236 is false.
            if (!world.field_9236) {
                this.setIgnited();
                // Items that pass method_7963 lose durability through method_7956, with
                // method_20236 on the hand as its callback; other items shrink by one.
                if (itemstack.method_7963()) {
                    itemstack.method_7956(1, player, (playerEntity) -> {
                        playerEntity.method_20236(hand);
                    });
                } else {
                    itemstack.method_7934(1);
                }
            }

            return class_1269.field_5812;
        } else {
            return super.method_5992(player, hand);
        }
    }

    // override if you need
    protected void firstExplode() {
        makeExplode(firstExplosionRadius);
    }

    protected void makeExplode(int radius) {
        class_1937 world = this.method_5770();
        // Client-side instances do nothing here, so the explosion, removal and cloud happen only
        // on the server.
        if (!world.field_9236) {
            // The class_1928.field_19388 game rule picks between the two explosion modes;
            // field_18685 is used when the rule is off.
            class_1927.class_4179 explosionMode = world.method_8450().method_8355(class_1928.field_19388) ? class_1927.class_4179.field_18687 : class_1927.class_4179.field_18685;
            // Example: the default radius 3 becomes 6.0 when charged.
            float coeff = this.method_6872() ? 2.0F : 1.0F;
            this.field_6272 = true;
            world.method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), radius * coeff, explosionMode);
            // The mob is removed with method_5650 before the cloud is spawned at its position.
            this.method_5650();
            this.spawnEffectsCloud();
        }
    }

    protected void spawnEffectsCloud() {
        // No cloud is spawned when method_6026 returns no effects.
        Collection<class_1293> collection = this.method_6026();
        if (!collection.isEmpty()) {
            class_1295 areaEffectCloud = new class_1295(this.method_5770(), this.method_23317(), this.method_23318(), this.method_23321());
            areaEffectCloud.method_5603(2.5F);
            areaEffectCloud.method_5609(-0.5F);
            areaEffectCloud.method_5595(10);
            areaEffectCloud.method_5604(areaEffectCloud.method_5605() / 2);
            areaEffectCloud.method_5596(-areaEffectCloud.method_5599() / areaEffectCloud.method_5605());

            for (class_1293 effectInstance : collection) {
                // Each effect is added as a new class_1293 built from the mob's instance, not the
                // instance itself.
                areaEffectCloud.method_5610(new class_1293(effectInstance));
            }

            this.method_5770().method_8649(areaEffectCloud);
        }

    }

    public boolean getIgnited() {
        return this.field_6011.method_12789(IGNITED);
    }

    // Nothing in this class resets IGNITED; once it is set, onAliveTickWork keeps the fuse
    // running.
    public void setIgnited() {
        this.field_6011.method_12778(IGNITED, true);
    }

    public boolean shouldDropHead() {
        return this.method_6872() && this.headsDropped < 1;
    }

    public void onHeadDropped() {
        ++this.headsDropped;
    }

    public static class_5132.class_5133 setCustomAttributes() {
        return class_1308
            .method_26828()
            .method_26868(class_5134.field_23719, 0.25D) // speed
            .method_26868(class_5134.field_23717, 500.0D); // follow range
    }
}

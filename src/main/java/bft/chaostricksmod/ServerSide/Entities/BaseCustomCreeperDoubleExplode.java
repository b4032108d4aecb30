/*
 * Turns the single-explosion creeper into a two-stage one. Finishing the first fuse only writes a
 * debug line; it then sets SECOND_IGNITED and fuse speed STATE_SECOND_FUSE. A second counter then
 * ticks up to secondFuseTime, and makeExplode runs with secondExplosionRadius. The second fuse
 * length, radius and ignition flag are saved alongside the base tags.
 */
package bft.chaostricksmod.ServerSide.Entities;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class BaseCustomCreeperDoubleExplode extends BaseCreeperCustomExplode {
    private static final class_2940<Boolean> SECOND_IGNITED = class_2945.method_12791(BaseCustomCreeperDoubleExplode.class, class_2943.field_13323);

    public final static int STATE_SECOND_FUSE = 2;
    public final static int SECOND_FUSE_DEFAULT = 30;

    protected int timeSinceTwiceIgnited;
    /**
     * Default second fuse; the SecondFuse tag may replace it on load.
     */
    protected int secondFuseTime = SECOND_FUSE_DEFAULT;
    protected int secondExplosionRadius;
    protected boolean isSecondExplodeDone;

    public BaseCustomCreeperDoubleExplode(class_1299<? extends class_1588> type, class_1937 worldIn) {
        super(type, worldIn);
    }

    @Override
    protected void initBeforeRegisterGoals() {
        super.initBeforeRegisterGoals();
        secondExplosionRadius = getInitValForSecondExplosionRadius();
    }

    protected int getInitValForSecondExplosionRadius() {
        return 3;
    }

    @Override
    protected void onAliveTickWork() {
        super.onAliveTickWork();
        // The speed is read after the base tick has moved the first fuse, and before it is
        // rewritten to STATE_SECOND_FUSE below.
        int speed = getFuseSpeed();
        boolean isIgnited = this.isTwiceIgnited();
        // A TwiceIgnited flag loaded before the first fuse finishes still sets speed 2, so the
        // first fuse then moves two per tick: a fuse of 30 takes 15 ticks.
        if (isIgnited || isFirstExplodeDone) {
            if (isFirstExplodeDone && !isIgnited) {
                this.secondIgnite();
            }
            setFuseSpeed(STATE_SECOND_FUSE);
        }
        // The second counter starts on the tick the first fuse completes and resets to 0 whenever
        // this stage is not active. With the default of 30, the second explosion fires on the 30th
        // counted tick.
        if (isFirstExplodeDone && speed > 0) {
            onSecondFuseStateTick();
        } else {
            timeSinceTwiceIgnited = 0;
        }
    }

    protected void onSecondFuseStateTick() {
        timeSinceTwiceIgnited++;
        // isSecondExplodeDone prevents a repeat explosion while the counter stays at
        // secondFuseTime.
        if (timeSinceTwiceIgnited >= secondFuseTime) {
            timeSinceTwiceIgnited = secondFuseTime;
            if (!isSecondExplodeDone) {
                isSecondExplodeDone = true;
                secondExplode();
            }
        }
    }

    @Override
    protected void firstExplode() {
        // Replaces the base explosion, so the first stage ends without any blast.
        debug("first explode");
    }

    protected void secondExplode() {
        debug("second explode");
        makeExplode(secondExplosionRadius);
    }

    public void secondIgnite() {
        this.field_6011.method_12778(SECOND_IGNITED, true);
    }

    public boolean isTwiceIgnited() {
        return this.field_6011.method_12789(SECOND_IGNITED);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(SECOND_IGNITED, false);
    }

    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        compound.method_10575("SecondFuse", (short)secondFuseTime);
        compound.method_10567("SecondExplosionRadius", (byte)secondExplosionRadius);
        compound.method_10556("TwiceIgnited", isTwiceIgnited());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        if (tag.method_10573("SecondFuse", 99)) {
            this.secondFuseTime = tag.method_10568("SecondFuse");
        }
        if (tag.method_10573("SecondExplosionRadius", 99)) {
            this.secondExplosionRadius = tag.method_10571("SecondExplosionRadius");
        }
        if (tag.method_10577("TwiceIgnited")) {
            this.secondIgnite();
        }
    }
}

// Stand-in for Minecraft's Entity: id, type, world, position, velocity, rotation, age, fire and tracked data.
package net.minecraft;

import java.util.Random;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId;
    private final class_1299<?> type;
    protected class_1937 world;
    private int id = ++nextId;
    public int field_6012; // age in ticks
    public float field_6017; // fall distance
    public boolean field_5976; // horizontal collision
    public final Random field_5974 = new Random();
    protected final class_2945 field_6011 = new class_2945();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    public float yaw, pitch;
    private boolean removed, sneaking, sprinting;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected void method_5693() {
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_5770() {
        return world;
    }

    public int method_5628() {
        return id;
    }

    public void setEntityId(int id) {
        this.id = id;
    }

    public boolean method_5805() {
        return !removed;
    }

    /** Whether this side moves the entity: the server. */
    public boolean method_5787() {
        return !world.field_9236;
    }

    public void method_5650() {
        removed = true;
    }

    public void method_5768() {
        method_5650();
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 getBlockPos() {
        return new class_2338(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        setPos(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_5858(class_1297 other) {
        double d = method_19538().distanceTo(other.method_19538());
        return d * d;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** The look direction: yaw 0 faces +z. */
    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void method_5639(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }

    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Always false here; Minecraft checks the entity's invulnerable flag.
     */
    public boolean method_5679(class_1282 source) {
        return false;
    }

    public boolean method_5747(float fallDistance, float damageMultiplier) {
        return false;
    }

    protected float method_23313() {
        return 1.0F;
    }

    public void method_5800(class_1538 lightning) {
        method_5639(8);
        method_5643(class_1282.LIGHTNING_BOLT, 5.0F);
    }

    /**
     * Plays nothing here; Minecraft plays the sound at the entity unless it is silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    public void method_5706(class_1792 item) {
        world.drop(this, item);
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 ? ((class_3218) world).server : null;
    }

    protected void method_5652(class_2487 tag) {
    }

    protected void method_5749(class_2487 tag) {
    }

    /** Saves the entity: its own data goes through method_5652. */
    public class_2487 save() {
        // save and load handle only the entity's own data here; Minecraft also writes and reads
        // position, motion, rotation and other shared fields.
        class_2487 tag = new class_2487();
        method_5652(tag);
        return tag;
    }

    /** Loads the entity: its own data comes through method_5749. */
    public void load(class_2487 tag) {
        method_5749(tag);
    }

    /** One tick: burning and the blocks it stands in, then movement, then it ages. */
    public void method_5773() {
        // Nothing here puts the fire out or skips fire-immune entities, unlike Minecraft, where
        // water extinguishes it.
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) {
                method_5643(class_1282.ON_FIRE, 1.0F);
            }
            fireTicks--;
        }
        class_2248 in = world.method_8320(getBlockPos()).method_26204();
        if (in == class_2246.field_10036 || in == class_2246.field_10164) {
            // Lava deals 1 damage and 8 seconds of fire here; Minecraft's lava deals 4 and sets 15
            // seconds.
            method_5643(in == class_2246.field_10036 ? class_1282.IN_FIRE : class_1282.LAVA, 1.0F);
            method_5639(8);
        }
        tickMovement();
        field_6012++;
    }

    protected void tickMovement() {
    }

    @Override
    public String toString() {
        return getType() + " #" + id;
    }
}

// Stand-in for Minecraft's MeleeAttackGoal: the stand-in's mobs do without it, so it never starts.
package net.minecraft;

public class class_1366 extends class_1352 {
    public class_1366(class_1308 mob, double speed, boolean pauseWhenMobIdle) {
    }
}

// Stand-in for Minecraft's WanderAroundFarGoal: the stand-in's mobs do without it, so it never starts.
package net.minecraft;

public class class_1394 extends class_1352 {
    public class_1394(class_1308 mob, double speed) {
    }
}

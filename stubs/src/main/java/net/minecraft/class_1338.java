// Stand-in for Minecraft's FleeEntityGoal: the stand-in's mobs do without it, so it never starts.
package net.minecraft;

public class class_1338<T extends class_1309> extends class_1352 {
    public class_1338(class_1308 mob, Class<T> fleeFrom, float distance, double slowSpeed, double fastSpeed) {
    }
}

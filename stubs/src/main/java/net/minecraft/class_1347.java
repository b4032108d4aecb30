// Stand-in for Minecraft's SwimGoal: the stand-in's mobs do without it, so it never starts.
package net.minecraft;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {
    }
}

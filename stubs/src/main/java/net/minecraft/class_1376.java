// Stand-in for Minecraft's LookAroundGoal: the stand-in's mobs do without it, so it never starts.
package net.minecraft;

public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }
}

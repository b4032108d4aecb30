// Stand-in for Minecraft's Monster: the mark of a hostile mob.
package net.minecraft;

public interface class_1569 {
}

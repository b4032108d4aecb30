// Stand-in for Minecraft's TrackedData: the key of one value in an entity's data tracker.
package net.minecraft;

public class class_2940<T> {
}

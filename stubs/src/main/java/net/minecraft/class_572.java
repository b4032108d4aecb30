// Stand-in for Minecraft's CreeperEntityModel.
package net.minecraft;

public class class_572<T extends class_1297> {
}

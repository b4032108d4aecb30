// Stand-in for Minecraft's BlockEntity: the data a block keeps.
package net.minecraft;

public class class_2586 {
}

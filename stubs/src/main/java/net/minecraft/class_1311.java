// Stand-in for Minecraft's SpawnGroup (MONSTER, MISC).
package net.minecraft;

public enum class_1311 {
    field_6302, field_6294
}

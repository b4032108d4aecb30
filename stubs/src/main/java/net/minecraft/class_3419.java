// Stand-in for Minecraft's SoundCategory (HOSTILE, NEUTRAL).
package net.minecraft;

/**
 * Only two constants are declared here; Minecraft's enum has more, so the ordinals differ.
 */
public enum class_3419 {
    field_15251, field_15254
}

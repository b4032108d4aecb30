// Stand-in for Minecraft's SkinOverlayOwner: an entity drawn with an overlay (a charged creeper's).
package net.minecraft;

public interface class_4582 {
    boolean method_6872();
}

// Stand-in for Minecraft's PlayerAbilities.
package net.minecraft;

public class class_1656 {
    public boolean field_7477; // creative mode
    public boolean field_7478; // allow flying
    public boolean field_7479; // flying
}

// Stand-in for Minecraft's Clearable: a block entity whose contents can be cleared.
package net.minecraft;

public interface class_3829 {
    void method_5448();
}

// Stand-in for Minecraft's EntityNavigation: the stand-in's mobs follow no paths, so stopping one has nothing to clear.
package net.minecraft;

public class class_1408 {
    public void method_6340() {
    }
}

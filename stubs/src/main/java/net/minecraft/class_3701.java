// Stand-in for Minecraft's OcelotEntity: only named as a kind of mob to flee from.
package net.minecraft;

/**
 * This class is abstract here, unlike Minecraft's ocelot class, which is concrete.
 */
public abstract class class_3701 extends class_1308 {
    protected class_3701(class_1299<? extends class_3701> type, class_1937 world) {
        super(type, world);
    }
}

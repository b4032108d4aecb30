// Stand-in for Minecraft's CatEntity: only named as a kind of mob to flee from.
package net.minecraft;

public abstract class class_1451 extends class_1308 {
    protected class_1451(class_1299<? extends class_1451> type, class_1937 world) {
        super(type, world);
    }
}

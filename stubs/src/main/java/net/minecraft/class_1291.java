// Stand-in for Minecraft's StatusEffect: the hooks a status effect has; a plain one does nothing.
package net.minecraft;

public class class_1291 {
    private final class_4081 type;
    private final int color;

    protected class_1291(class_4081 type, int color) {
        this.type = type;
        this.color = color;
    }

    /**
     * Both hooks do nothing here; Minecraft's base class itself drives vanilla effects such as
     * poison.
     */
    public void method_5572(class_1309 entity, int amplifier) {
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
    }

    public String method_5560() {
        return "effect." + String.valueOf(class_2378.field_11159.getId(this)).replace(':', '.');
    }

    public boolean method_5561() {
        return false;
    }
}

// Stand-in for Minecraft's Item: how much damage it takes before it breaks (0: none).
package net.minecraft;

public class class_1792 {
    public final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    @Override
    public String toString() {
        return String.valueOf(class_2378.field_11142.getId(this));
    }
}

// Stand-in for Minecraft's MatrixStack: the scale applied so far.
package net.minecraft;

import java.util.Locale;

public class class_4587 {
    public float scaleX = 1.0F, scaleY = 1.0F, scaleZ = 1.0F;

    /**
     * Only the scale is tracked; Minecraft's stack also translates, rotates, pushes and pops.
     */
    public void method_22905(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%.3f %.3f %.3f", scaleX, scaleY, scaleZ);
    }
}

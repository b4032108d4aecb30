// Stand-in for Minecraft's KeyBinding: a key code, held down or not.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    public final int code;
    public boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public boolean method_1434() {
        return pressed;
    }
}

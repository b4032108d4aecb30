// Stand-in for Minecraft's InputUtil and its key Type.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        /**
         * Only KEYSYM is declared here; Minecraft also has SCANCODE and MOUSE.
         */
        field_1668 // KEYSYM
    }
}

// Stand-in for Minecraft's PlayerInventory: the 36 main stacks; slot 0 is the selected one, the main hand.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
}

// Stand-in for Minecraft's BlockState: a block, and for a liquid whether it is a source or flowing.
package net.minecraft;

public class class_2680 {
    private static int nextRawId;
    final int rawId = nextRawId++;
    private final class_2248 block;
    public final boolean flowing;

    class_2680(class_2248 block, boolean flowing) {
        this.block = block;
        this.flowing = flowing;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public class_3610 method_26227() {
        return new class_3610(block.isLiquid() ? this : null);
    }

    public boolean method_26212(class_1922 world, class_2338 pos) {
        return block.isSolid();
    }

    @Override
    public String toString() {
        return block + (flowing ? "[flowing]" : "");
    }
}

// Stand-in for Minecraft's FluidState: the liquid block state it stands for, or none.
package net.minecraft;

public class class_3610 {
    private final class_2680 blockState;

    public class_3610(class_2680 blockState) {
        this.blockState = blockState;
    }

    public boolean method_15769() {
        return blockState == null;
    }

    public class_2680 method_15759() {
        return blockState == null ? class_2246.field_10124.method_9564() : blockState;
    }
}

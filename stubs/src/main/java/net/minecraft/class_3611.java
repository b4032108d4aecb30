// Stand-in for Minecraft's Fluid: still or flowing, of a liquid block.
package net.minecraft;

public class class_3611 {
    private final class_2248 block;
    private final boolean flowing;

    public class_3611(class_2248 block, boolean flowing) {
        this.block = block;
        this.flowing = flowing;
    }

    public class_3610 method_15785() {
        return new class_3610(flowing ? block.flowingState : block.method_9564());
    }
}

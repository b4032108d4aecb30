// Stand-in for Minecraft's BlockStateArgument: the parsed block state, placed into a world.
package net.minecraft;

public class class_2247 {
    private final class_2680 state;

    public class_2247(class_2680 state) {
        this.state = state;
    }

    public class_2680 method_9494() {
        return state;
    }

    public boolean method_9495(class_3218 world, class_2338 pos, int flags) {
        return world.method_8652(pos, state, flags);
    }
}

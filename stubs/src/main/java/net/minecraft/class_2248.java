// Stand-in for Minecraft's Block: solid or not, a liquid with a flowing state, or neither.
package net.minecraft;

public class class_2248 {
    private final boolean solid;
    private final class_2680 defaultState;
    /**
     * A single flowing state stands in for every flow level, where Minecraft's liquid blocks carry
     * a level from 0 to 15.
     */
    final class_2680 flowingState;

    public class_2248(boolean solid, boolean liquid) {
        this.solid = solid;
        this.defaultState = new class_2680(this, false);
        this.flowingState = liquid ? new class_2680(this, true) : null;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isLiquid() {
        return flowingState != null;
    }

    public static int method_9507(class_2680 state) {
        return state.rawId;
    }

    @Override
    public String toString() {
        return String.valueOf(class_2378.field_11146.getId(this));
    }
}

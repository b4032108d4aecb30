// Stand-in for Minecraft's CachedBlockPosition: a world and a position in it.
package net.minecraft;

public class class_2694 {
    private final class_1937 world;
    private final class_2338 pos;

    public class_2694(class_1937 world, class_2338 pos, boolean forceLoad) {
        this.world = world;
        this.pos = pos;
    }

    public class_1937 method_11679() {
        return world;
    }

    public class_2338 method_11683() {
        return pos;
    }
}

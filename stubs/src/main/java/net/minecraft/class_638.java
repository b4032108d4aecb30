// Stand-in for Minecraft's ClientWorld: the client's view of the world, sharing the integrated server's blocks and rules.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_1937 serverWorld) {
        // The server world's blocks and rules are shared here; Minecraft's client world keeps its
        // own copy.
        super(true, serverWorld.blockMap(), serverWorld.method_8450());
    }
}

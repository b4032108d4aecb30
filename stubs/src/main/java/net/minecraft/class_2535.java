// Stand-in for Minecraft's ClientConnection: what goes between a client and the server waits here for the receiving side's next tick.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_2535 {
    public final Queue<Runnable> toServer = new ConcurrentLinkedQueue<>();
    public final Queue<Runnable> toClient = new ConcurrentLinkedQueue<>();
    public class_3222 player;

    public static void runAll(Queue<Runnable> queue) {
        Runnable task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }
}

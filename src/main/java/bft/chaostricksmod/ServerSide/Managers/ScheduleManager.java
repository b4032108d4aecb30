package bft.chaostricksmod.ServerSide.Managers;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs tasks on later server ticks: a task added with a delay of n ticks runs once, on the n+1-th
 * onTickWork after it was added.
 */
public class ScheduleManager {
    private static final ScheduleManager instance = new ScheduleManager();

    /**
     * Touched only while holding this instance's lock.
     */
    private final List<ScheduledTask> tasks = new ArrayList<>();

    public static ScheduleManager getInstance() {
        return instance;
    }

    public synchronized void addTask(Runnable task, int delayTicks) {
        tasks.add(new ScheduledTask(task, delayTicks));
    }

    /**
     * Called on each server world tick. Due tasks are taken out before they run, so a task may add
     * new ones; a task that throws is logged and dropped, and the others still run.
     */
    public void onTickWork() {
        List<ScheduledTask> dueTasks = new ArrayList<>();
        synchronized (this) {
            Iterator<ScheduledTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                ScheduledTask task = iterator.next();
                // Delay 0 runs on the next call; delay 2 is counted down twice and runs on the
                // third. A negative delay acts as 0.
                if (task.ticksLeft <= 0) {
                    dueTasks.add(task);
                    iterator.remove();
                } else {
                    task.ticksLeft--;
                }
            }
        }
        // Tasks run outside the lock and after removal, so a task that calls addTask doesn't
        // change the list being iterated. Its new task waits for a later call.
        for (ScheduledTask task : dueTasks) {
            try {
                task.runnable.run();
            } catch (Exception e) {
                SharedUtility.logger.error("ChaosTricks ScheduleManager task error: ", e);
            }
        }
    }

    private static class ScheduledTask {
        private final Runnable runnable;
        private int ticksLeft;

        private ScheduledTask(Runnable runnable, int ticksLeft) {
            this.runnable = runnable;
            this.ticksLeft = ticksLeft;
        }
    }
}

package bft.chaostricksmod.ClientSide.EventsRunner.Data;

/**
 * One command of an event; time is the wait in milliseconds before it runs, counted down by
 * EventHandler. An empty command only waits.
 */
public class CommandData {
    public String command;
    /**
     * The tests expect 500 here for a "/wait 500" step and 0 for the others.
     */
    public long time;

    public CommandData(String command, long time) {
        this.command = command;
        this.time = time;
    }
}

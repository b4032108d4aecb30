package bft.chaostricksmod.ClientSide.EventsRunner.Data;

/**
 * The mod parameters sent by the app, parsed by Gson; a new instance holds the defaults used when
 * they are missing.
 */
public class SettingsData {
    /**
     * 1 targets every player (@a), 2 the nearest one (@p).
     */
    public int targetPlayers = 1;
    public boolean isMobGriefing = true;
    /**
     * The tests turn both off to show an event with no chat line or title.
     */
    public boolean sendNotifyInChat = true;
    public boolean showNotify = true;
}

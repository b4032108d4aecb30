/*
 * Drives the client event pipeline from the game tick. onPlayerTick returns early unless there is
 * a client and a world with field_9236 set. After that it polls the trigger keys on every tick,
 * retries the websocket about every 3 seconds, and at most once per 40 ms flushes queued chat,
 * pulls new socket events and advances delayed commands. ChaosTricks.eventsList holds one command
 * list per event, and each list runs from its head, so an event's commands keep their order. The
 * timer fields use -1 for "not started", and resetModInit puts them back so timing restarts
 * cleanly after the queues and socket are cleared.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Reader;

import bft.chaostricksmod.ChaosTricks;
import bft.chaostricksmod.ClientSide.ChatManager;
import bft.chaostricksmod.ClientSide.CommandsManager;
import bft.chaostricksmod.ClientSide.EventsLogic.EventHandlerCommon;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.CommandData;
import bft.chaostricksmod.ClientSide.SettingsManager;
import bft.chaostricksmod.ClientSide.TransManager;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class EventHandler {

    /**
     * At -1, the first tick that passes the checks only records the time for lastTime and the next
     * one does the same for lastReconnect, so processing starts on the third such tick.
     */
    private long lastTime = -1;
    private long lastReconnect = -1;
    private boolean waitModCheckPackage;
    private boolean isServerModInstalled;
    private long currentInstalledTimerInMs;

    // runner from main client tick
    private void onTickRunCommandsFromList(List<CommandData> list, long dt) {
        if (list == null) {
            return;
        }
        int i = 0;
        boolean isTimerEndAtThisTick = false;
        // Finished items are gathered and removed after the loop so the index walk over the list
        // is not disturbed.
        var itemsToDelete = new ArrayList<CommandData>();
        while(i < list.size()) {
            CommandData item = list.get(i);
            try {
                if (item.time > 0) {
                    if (isTimerEndAtThisTick) {
                        // execute only one delayed command per tick
                        // wait next tick
                        break;
                    }
                    item.time -= dt;
                    if (item.time > 0) {
                        // timer should wait, stop processing this list
                        break;
                    }
                    isTimerEndAtThisTick = true;
                }
                ChaosTricks.logger.info("ChaosTricks: EventHandler triggered timer {}" , item.command);
                if (!"".equals(item.command)) {
                    // we run command only when not empty
                    ChaosTricks.runCommand(item.command);
                }
                itemsToDelete.add(item);
                i++;
            } catch (Exception e) {
                i++;
                ChaosTricks.logger.error("ChaosTricks: EventHandler onTickRunCommandsFromList:", e);
                e.printStackTrace();
                itemsToDelete.add(item);
            }
        }
        list.removeAll(itemsToDelete);
    }

    /**
     * Edge detection: keyManager holds a "ready" flag per name, a press fires only when the key is
     * down and the flag is set, and the flag stays cleared until some tick sees the key up, so
     * holding a key fires once. The trigger map key doubles as the file path handed to
     * EventReader.
     */
    private void processKeys() {
        try {
            if (ChaosTricks.eventKeyTriggerDict == null || ChaosTricks.keyManager == null) {
                return;
            }
            for (var entry : ChaosTricks.eventKeyTriggerDict.entrySet()) {                                   // go through all events key trigger
                var key = entry.getKey();
                var keyBinding = entry.getValue();
                boolean isDown = keyBinding.method_1434();                                                // if a key is down
                boolean isDownOnce = ChaosTricks.keyManager.get(key);                                        // if a key was not down on the previous tick
                if (isDown && isDownOnce) {
                    ChaosTricks.logger.info("ChaosTricks: EventHandler: event from {} triggered", key);       // write to the log about trigger
                    ChaosTricks.keyManager.put(key, false);                                                  // waiting until the key clicker is released
                    ChaosTricks.safeSetGameRules();                                                          // set game rules
                    EventReader.instance.readEvent(key, false);                                              // read an event without clearing the key file
                }
                if (!isDown && !isDownOnce) {                                                             // if a key is release
                    ChaosTricks.keyManager.put(key, true);                                                   // case the key could be pressed again
                }
            }
            // The debug key uses the same edge logic under debugKeyName, but it reloads commands
            // and translations from files only when settings report debug mode.
            var debugKey = ChaosTricks.debugKey;
            if(debugKey != null) {
                var name = ChaosTricks.debugKeyName;
                boolean isDown = debugKey.method_1434();
                boolean isDownOnce = ChaosTricks.keyManager.get(name);
                if (isDown && isDownOnce) {
                    ChaosTricks.logger.info("ChaosTricks: EventHandler reload translates and commands");
                    ChaosTricks.keyManager.put(name, false);
                    var isDebug = SettingsManager.instance.isDebug();
                    if(isDebug) {
                        CommandsManager.instance.initFromFile();
                        TransManager.instance.initTransFromFile();
                    }
                }
                if (!isDown && !isDownOnce) {
                    ChaosTricks.keyManager.put(name, true);
                }
            }
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks: EventHandler processKeys: ", e);
            e.printStackTrace();
        }
   }

    /**
     * Delivers two queues: getChatMessages entries through method_3142 on the player, which also
     * needs a non-null method_1562 result, and getNoOpChatMessages entries through method_7353. A
     * missing player or handler while the first queue has entries returns before the second queue
     * is looked at.
     */
    private void processChatQueue() {
        try {
            var list = ChatManager.instance.getChatMessages();
            if(!list.isEmpty()) {
                var entity = class_310.method_1551().field_1724;
                if (entity == null) {
                    SharedUtility.logger.error("ChaosTricks: EventHandler processChatQueue (list) player null");
                    return;
                }

                var handler = class_310.method_1551().method_1562();
                if(handler == null) {
                    SharedUtility.logger.error("ChaosTricksClient: EventHandler processChatQueue (list) handler null");
                    return;
                }

                for(var s : list) {
                    entity.method_3142(s);
                }
            }
            var listComponents = ChatManager.instance.getNoOpChatMessages();
            if(listComponents.isEmpty()) {
                return;
            }
            var entity = class_310.method_1551().field_1724;
            if (entity == null) {
                SharedUtility.logger.error("ChaosTricks: EventHandler processChatQueue (listComponents) player null");
                return;
            }

            for (var s : listComponents) {
                entity.method_7353(s, false);
            }
        } catch(Exception e) {
            SharedUtility.logger.error("ChaosTricks: EventHandler processChatQueue unexpected error", e);
        }
    }

    private void processEventSource() {
        if (EventSocketReader.instance.readEvents()) {
            // set game rules after new events arrived
            ChaosTricks.safeSetGameRules();
        }
    }

    /**
     * Runs on every tick, but processKeys is the only step that happens each time; the socket
     * retry and the event work are each throttled by their own timestamp.
     */
    public void onPlayerTick(class_310 client) {
        // main function with tick of the game
        if (client == null) {
            return;
        }
        var world = client.field_1687;
        if (world == null) {
            return;
        }
        if (!world.field_9236) {
            return;
        }
        if(lastTime == -1) {
            lastTime = System.currentTimeMillis();
            return;
        }
        if(lastReconnect == -1) {
            lastReconnect = System.currentTimeMillis();
            return;
        }
        processKeys();
        long dtReconnect = System.currentTimeMillis() - lastReconnect;
        // initSocket returns early while a socket is connecting, open or closing, so calling it
        // every 3 seconds only rebuilds a closed one.
        if(dtReconnect > 3000) {
           checkSocketReaderInit();
           lastReconnect = System.currentTimeMillis();
        }

        // dt is the full time since the last processing pass, so command timers lose no time when
        // ticks are slow: a 120 ms gap takes 120 off the head timer.
        long dt = System.currentTimeMillis() - lastTime;
        if (dt > 40) {
            checkSocketReaderEvents(client, dt);

            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * Connection attempts wait until EventHandlerCommon.isWaitingFinished() returns true;
     * exceptions are logged so the tick keeps running.
     */
    private void checkSocketReaderInit() {
        try {
            if (EventHandlerCommon.isWaitingFinished()) {
                EventSocketReader.instance.initSocket();
            }
        } catch(Exception e) {
            ChaosTricks.logger.error("ChaosTricks: EventHandler checkSocketReaderInit:", e);
            e.printStackTrace();
        }
    }

    /**
     * Chat and new socket events need a player that passes method_5805, and events are pulled only
     * after the app has sent all its data, yet onTick still advances queued timers without a
     * player.
     */
    private void checkSocketReaderEvents(class_310 client, long dt) {
        try {
            if (EventHandlerCommon.isWaitingFinished()) {
                var player = client.field_1724;
                if (player != null && player.method_5805()) {
                    processChatQueue();
                    if (EventSocketReader.instance.isAppDataReceived()) {
                        processEventSource();
                    }
                }
                onTick(dt);
            }
        } catch(Exception e) {
            SharedUtility.logger.error("ChaosTricks: EventHandler checkSocketReaderEvents:", e);
            e.printStackTrace();
        }
    }

    /**
     * Walks backwards so removing a drained or failing list does not shift the lists still to be
     * visited. Each list advances on its own, so several events' timers count down at the same
     * time.
     */
    private void onTick(long dt) {
        if (ChaosTricks.eventsList == null) {
            return;
        }
        for (int i = ChaosTricks.eventsList.size() - 1; i >= 0; i--) {
            try {
                var list = ChaosTricks.eventsList.get(i);
                onTickRunCommandsFromList(list, dt);
                if (list.isEmpty()) {                           // if the list for current events is empty
                    ChaosTricks.eventsList.remove(i);           // delete the list
                }
            } catch (Exception e) {
                ChaosTricks.logger.error("ChaosTricks: EventHandler onTick:", e);
                e.printStackTrace();
                ChaosTricks.eventsList.remove(i);
            }
        }
    }

    /**
     * Clears timing, queued commands, pending chat and the socket, so the next onPlayerTick starts
     * again with the two recording ticks.
     */
    public void resetModInit() {
        resetTime();
        ChaosTricks.clearCommandsQueue();
        ChatManager.instance.clearChatQueue();
        EventSocketReader.instance.closeSocket();
    }

    private void resetTime() {
        lastTime = -1;
        lastReconnect = -1;
    }
}

/*
 * Collects chat notices in two thread-safe queues that callers drain later. One queue holds
 * /tellraw command strings; the other holds class_2585 text objects, used when
 * ChaosTricks.playerCanUseTell() is false. Each public send method picks a queue through that
 * rights check and takes its text from TransManager, with an English default.
 * processWelcomeMessage runs once until resetShowWelcomeMessage re-arms it. On first launch it
 * also writes the SettingsManager first-run marker.
 */
package bft.chaostricksmod.ClientSide;

import bft.chaostricksmod.ChaosTricks;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_2561;
import net.minecraft.class_2585;

public class ChatManager {
    public static final ChatManager instance = new ChatManager();

    private final ConcurrentLinkedQueue<String> chatQueue = new ConcurrentLinkedQueue<>();
    /**
     * Plain text entries for players who lack the rights the tellraw path needs; no colour is
     * applied here.
     */
    private final ConcurrentLinkedQueue<class_2561> chatQueueNoOp = new ConcurrentLinkedQueue<>();
    /**
     * Starts true, so the first processWelcomeMessage call after construction or a reset shows the
     * notice.
     */
    private boolean showWelcomeMessage = true;

    public List<String> getChatMessages(){
        return getMessages(chatQueue);
    }

    public List<class_2561> getNoOpChatMessages(){
        return getMessages(chatQueueNoOp);
    }

    /**
     * Drains the queue into a new list in FIFO order; an empty queue gives an empty list, never
     * null. ConcurrentLinkedQueue holds no null elements, so poll returning null reliably means
     * the queue is empty. Items that other threads add during the loop may land in this batch or
     * the next one.
     */
    private <T> List<T> getMessages(Queue<T> queue) {
        List<T> toSend = new ArrayList<>();
        T cmd;
        while ((cmd = queue.poll()) != null){ // consume everything from the queue
            toSend.add(cmd);
        }
        return toSend;
    }

    public void clearChatQueue(){
        chatQueue.clear();
        chatQueueNoOp.clear();
    }

    private void chatMessage(String msg, String color) {
        chatQueue.add(buildChatMessage(msg, color));
    }

    private void chatMessageNoOp(String msg) {
        // Every entry gets the same fixed prefix as the tellraw form, but without any styling.
        chatQueueNoOp.add(new class_2585("[Chaos Tricks] " + msg));
    }

    public void sendNeedOpMsg(){
        String defaultMsg = "Warning: not enough rights. Please check you set /op nick and enabled flying on the server";
        String msgOp = TransManager.instance.getTransOrDefault("msg_need_op", defaultMsg);
        chatMessageNoOp(msgOp);
    }

    public void sendCommandsInitError(){
        String defaultMsg = "Init error, please restart the integration in the app";
        String errMsg = TransManager.instance.getTransOrDefault("msg_init_commands_error", defaultMsg);
        sendMessageWithCheckingRights(errMsg, "red");
    }

    public void sendMessage_ServerModNotInstalled(){
        String defaultMsg = "Server mod is not installed, some events can't work.";
        String errMsg = TransManager.instance.getTransOrDefault("msg_server_mod_not_installed", defaultMsg);
        sendMessageWithCheckingRights(errMsg, "red");
    }

    /**
     * The text lands in exactly one queue: the coloured command when the player may use tell,
     * otherwise the plain form, in which color is dropped.
     */
    public void sendMessageWithCheckingRights(String msg, String color){
        if (ChaosTricks.playerCanUseTell()) {
            chatMessage(msg, color);
        } else {
            chatMessageNoOp(msg);
        }
    }

    public void resetShowWelcomeMessage(){
        showWelcomeMessage = true;
    }

    public void processWelcomeMessage(){
        if (!showWelcomeMessage){
            return;
        }
        // Cleared before any work, so a failure below does not make the notice repeat on the next
        // call.
        showWelcomeMessage = false;

        try {
           ChaosTricks.safeSetGameRules();

            SettingsManager settings = SettingsManager.instance;
            // A null SettingsManager, meaning neither init method has run, falls through to the
            // ordinary waiting notice.
            if (settings != null && settings.isFirstRun()) { // first run
                // The marker file is written before the texts are queued, so later launches take
                // the else branch even if queuing fails.
                settings.disableIsFirstRun();

                String defaultMsg0 = "Installed mod found!";
                String msg0 = TransManager.instance.getTransOrDefault("first_run_notify0", defaultMsg0);
                String defaultMsg1 = "It's first launch of the game with the mod. To start receiving events, you need to click the 'Start Integration' button in the Chaos Tricks app!";
                String msg1 = TransManager.instance.getTransOrDefault("first_run_notify1", defaultMsg1);
                String defaultMsg2 = "If you have downloaded the mod from Curse Forge and haven't installed the app on your PC yet, you can do it following the link:";
                String msg2 = TransManager.instance.getTransOrDefault("first_run_notify2", defaultMsg2);

                String msgURL = "https://modsite.example/how-to-install";

                // All four lines go to the same queue in order, so they appear together and in
                // sequence.
                if (ChaosTricks.playerCanUseTell()){
                    chatQueue.add(buildChatMessage(msg0, "white"));
                    chatQueue.add(buildChatMessage(msg1, "white"));
                    chatQueue.add(buildChatMessage(msg2, "white"));
                    chatQueue.add(buildChatMessage(msgURL, "white"));
                }else {
                    chatMessageNoOp(msg0);
                    chatMessageNoOp(msg1);
                    chatMessageNoOp(msg2);
                    chatMessageNoOp(msgURL);
                }
            } else { // not first run
                String defaultRunNotify = "Waiting until an integration will be started in the PC application Chaos Tricks";
                String runNotify = TransManager.instance.getTransOrDefault("run_notify", defaultRunNotify);
                sendMessageWithCheckingRights(runNotify, "white");
            }
        }catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks: websocket welcome message: ", e);
            sendMessageWithCheckingRights("welcome message error", "red");
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped; in the reverse order, the backslash added
     * in front of each quote would be doubled too. Example: input a"b\c becomes a\"b\\c, giving
     * the second array element {"text":"a\"b\\c","color":"red"} after the italic light_purple
     * prefix element.
     */
    private String buildChatMessage(String msg, String color){
        // escape the text so it stays a single JSON string value
        String escaped = msg == null ? null : msg.replace("\\", "\\\\").replace("\"", "\\\"");
        return("/tellraw @s [{\"text\":\"[Chaos Tricks] \",\"italic\":true,\"color\":\"light_purple\"}," +
                String.format("{\"text\":\"%s\",\"color\":\"%s\"}]", escaped, color));
    }
}

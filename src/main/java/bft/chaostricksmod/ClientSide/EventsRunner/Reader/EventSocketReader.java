/*
 * Keeps a websocket to a local app and decodes each incoming message with Gson into a
 * SocketMessage. Event messages are queued in a ConcurrentLinkedQueue, which the game tick drains
 * through readEvents. Configuration messages update settings, translations and commands directly.
 * On open the client requests four datasets, and isAppDataReceived turns true once translations,
 * event texts and a valid event list have arrived. initSocket can be called repeatedly: it returns
 * early while a socket is connecting, open or closing, and rebuilds only a closed one.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Reader;

import bft.chaostricksmod.ChaosTricks;
import bft.chaostricksmod.ClientSide.ChatManager;
import bft.chaostricksmod.ClientSide.CommandsManager;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.SocketMessage;
import bft.chaostricksmod.ClientSide.SettingsManager;
import bft.chaostricksmod.ClientSide.TransManager;

import com.google.gson.Gson;

import java.net.URI;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

public final class EventSocketReader {
    public static final EventSocketReader instance = new EventSocketReader();

    private WebSocketClient socket;

    /**
     * Filled by onMessage callbacks and emptied only by readEvents.
     */
    private final ConcurrentLinkedQueue<EventDataFromApp> eventQueue = new ConcurrentLinkedQueue<>();

    private boolean isTranslationInitiated;
    private boolean isEventNamesInitiated;
    private boolean isEventsInitiated;
    private boolean isSocketSuccessfullyConnected;
    /**
     * Set false while retries against a closed socket keep failing, so connect, close and error
     * logs are not repeated; it returns to true on a successful open or when no socket exists.
     */
    private boolean logOnConnecting = true;

    /**
     * Mod parameters are not part of this check; only translations, event texts and the event list
     * gate event processing.
     */
    public boolean isAppDataReceived() {
        return isTranslationInitiated && isEventNamesInitiated && isEventsInitiated;
    }

    /**
     * Takes everything queued at this moment and passes it on, calling addEvents even with an
     * empty batch; the result tells the caller whether anything new arrived.
     */
    public boolean readEvents() {
        var list = new ArrayList<EventDataFromApp>();
        EventDataFromApp eventItem;
        while(( eventItem = eventQueue.poll()) != null) {
            list.add(eventItem);
        }
        ChaosTricks.addEvents(list);
        return !list.isEmpty();
    }

    /**
     * Dispatches on the message type. A request_event_list that fails to load clears
     * isEventsInitiated and posts an error in chat, so events stop being pulled until a valid list
     * arrives. Unknown types and malformed JSON are logged and dropped.
     */
    private void processSocketMessage(String data) {
        try {
            Gson json = new Gson();
            var socketMessage = json.fromJson(data, SocketMessage.class);
            if (Objects.equals(socketMessage.type, "event")) {
                eventQueue.add(new EventDataFromApp(socketMessage.data));
                return;
            }
            if (Objects.equals(socketMessage.type, "mod_parameters") || Objects.equals(socketMessage.type, "request_mod_parameters")) {
                SettingsManager.init(socketMessage.data);
                // set game rules
                ChaosTricks.safeSetGameRules();
                return;
            }
            if (Objects.equals(socketMessage.type, "request_trans_list")) {
                TransManager.instance.initTransFromJSON(socketMessage.data);
                isTranslationInitiated = true;
                return;
            }
            if(Objects.equals(socketMessage.type, "request_event_texts")) {
                TransManager.instance.initEventTextsFromJSON(socketMessage.data);
                isEventNamesInitiated = true;
                return;
            }
            if(Objects.equals(socketMessage.type, "request_event_list")) {
                if(CommandsManager.instance.initFromJSON(socketMessage.data)) {
                    isEventsInitiated = true;
                }
                else {
                    isEventsInitiated = false;
                    ChatManager.instance.sendCommandsInitError();
                }
                return;
            }
            ChaosTricks.logger.error("ChaosTricks websocket unexpected message type: {}", socketMessage.type);
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks websocket process message: ",  e);
        }
    }

    /**
     * The welcome message is handled on every attempt, before any socket checks. A socket that is
     * neither connecting, open nor closing is force-closed and replaced, with logOnConnecting
     * cleared so these repeated retries stay quiet.
     */
    public void initSocket() {
        ChatManager.instance.processWelcomeMessage();
        try {
            if (socket != null) {
                if(socket.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
                    return;
                }
                else if(socket.isOpen()) {
                    // everything is ok, we can exit
                    return;
                }
                else if(socket.isClosing()) {
                    // we should wait here for closing
                    return;
                }
                else {
                    forceCloseSocket();
                }
                if (logOnConnecting) {
                    ChaosTricks.logger.info("ChaosTricks websocket is already created");
                }
                logOnConnecting = false;
                isSocketSuccessfullyConnected = false;
            }
            else {
                isSocketSuccessfullyConnected = false;
                logOnConnecting = true;
            }
            if(logOnConnecting) {
                ChaosTricks.logger.info("ChaosTricks websocket try to connect");
            }
            // The address is fixed: the app must listen locally on port 13715 at this path.
            var uri = new URI("ws://127.0.0.1:13715/chaostricks_mc_fabric");
            socket = new WebSocketClient(uri) {
                @Override
                public void onMessage(String msg) {
                    // processes incoming messages from the app
                    if (msg.length() <= 100) {
                        ChaosTricks.logger.info("ChaosTricks websocket get message (len {}): {}", msg.length(), msg);
                    } else {
                        ChaosTricks.logger.info("ChaosTricks websocket get message (len {}): {}...", msg.length(), msg.substring(0, 100));
                    }
                    processSocketMessage(msg);
                }

                @Override
                public void onOpen(ServerHandshake handshake) {
                    ChaosTricks.logger.info("ChaosTricks websocket opened connection");
                    isSocketSuccessfullyConnected = true;
                    logOnConnecting = true;
                    // The four requests go out as soon as the connection opens; their answers come
                    // back through onMessage and set the readiness flags.
                    EventSocketReader.this.socket.send(new SocketMessage("request_mod_parameters", "", SocketMessage.Version).toString());
                    EventSocketReader.this.socket.send(new SocketMessage("request_trans_list", "", SocketMessage.Version).toString());
                    EventSocketReader.this.socket.send(new SocketMessage("request_event_texts", "", SocketMessage.Version).toString());
                    EventSocketReader.this.socket.send(new SocketMessage("request_event_list", "", SocketMessage.Version).toString());
                    var defaultMsg = "connected!";
                    var msg = TransManager.instance.getTransOrDefault("connected_notify", defaultMsg);
                    ChatManager.instance.sendMessageWithCheckingRights(msg, "green");
                    // check if player can send commands via chat
                    if(!ChaosTricks.playerCanUseTell()) {
                        ChatManager.instance.sendNeedOpMsg();
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    if(logOnConnecting) {
                        ChaosTricks.logger.info("ChaosTricks websocket closed connection");
                    }
                    // if it was close when socket was connected
                    if(isSocketSuccessfullyConnected) {
                        var defaultMsg = "disconnected!";
                        var msg = TransManager.instance.getTransOrDefault("disconnected_notify", defaultMsg);
                        ChatManager.instance.sendMessageWithCheckingRights(msg, "red");
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(logOnConnecting) {
                        ChaosTricks.logger.warn("ChaosTricks websocket connection error: ", e);
                    }
                }
            };
            socket.connect();
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks websocket initiating error: ", e);
            forceCloseSocket();
        }
    }

    /**
     * Drops the reference even when close throws, so the next initSocket builds a new client.
     */
    private void forceCloseSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks force websocket close error: ", e);
        }
        socket = null;
    }

    /**
     * Clears the connected flag first, so if onClose runs for this socket afterwards it posts no
     * disconnect notice. It also resets the welcome message so it can show again on the next
     * connection.
     */
    public void closeSocket() {
        try {
            isSocketSuccessfullyConnected = false;
            if (socket != null) {
                ChaosTricks.logger.info("ChaosTricks websocket try to closing");
                socket.close();
            }
            socket = null;
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks websocket initiating error: ", e);
        }
        ChatManager.instance.resetShowWelcomeMessage();
    }
}

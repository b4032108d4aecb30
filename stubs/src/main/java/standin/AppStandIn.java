// Stand-in for the desktop app: a WebSocket server on 127.0.0.1:13715 that answers the mod's requests with the files of stubs/app/ and sends the events typed on its input.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class AppStandIn extends WebSocketServer {
    public static final String PATH = "/chaostricks_mc_fabric";
    /** Each request of the mod, and the file whose text answers it. */
    private static final Map<String, String> FILES = Map.of(
        "request_mod_parameters", "mod_parameters.json",
        "request_trans_list", "translations.json",
        "request_event_texts", "event_texts.json",
        "request_event_list", "event_list.json");
    private final Path dataDir;

    public AppStandIn(Path dataDir) {
        super(new InetSocketAddress("127.0.0.1", 13715));
        this.dataDir = dataDir;
        setReuseAddr(true);
    }

    private static String message(String type, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("version", 1);
        message.addProperty("type", type);
        message.addProperty("data", data);
        return message.toString();
    }

    /** An event line, such as eventid=fire_creeper&username=Alice&lang=en&cost=5, to every game connected. */
    public void sendEvent(String line) {
        broadcast(message("event", line));
        System.out.println("[APP] sent event " + line + " to " + getConnections().size() + " game(s)");
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        if (!PATH.equals(handshake.getResourceDescriptor())) {
            connection.close(1008, "unknown path " + handshake.getResourceDescriptor());
            return;
        }
        System.out.println("[APP] a game connected");
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        String type = JsonParser.parseString(text).getAsJsonObject().get("type").getAsString();
        String file = FILES.get(type);
        if (file == null) {
            System.out.println("[APP] unknown request " + type);
            return;
        }
        try {
            connection.send(message(type, Files.readString(dataDir.resolve(file), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        System.out.println("[APP] a game disconnected");
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        System.out.println("[APP] error: " + e);
    }

    @Override
    public void onStart() {
        System.out.println("[APP] listening on ws://127.0.0.1:13715" + PATH + "; type an event line, e.g. eventid=fire_creeper&username=Alice&lang=en&cost=5");
    }

    /** Argument: the data folder, stubs/app by default. Its log goes to logs/app.log, not the game's. */
    public static void main(String[] args) throws IOException, InterruptedException {
        System.setProperty("standin.log", "logs/app.log");
        AppStandIn app = new AppStandIn(Paths.get(args.length > 0 ? args[0] : "stubs/app"));
        app.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (!line.isBlank()) {
                app.sendEvent(line.trim());
            }
        }
        Thread.currentThread().join();
    }
}

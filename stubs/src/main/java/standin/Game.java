// Stand-in for Fabric Loader and Minecraft: starts the mod's entrypoints, an integrated server and a client with the player, and ticks them.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.network.ClientSidePacketRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_898;
import net.minecraft.server.MinecraftServer;

public class Game {
    private static boolean modsStarted;
    public MinecraftServer server;
    public class_310 client;
    public class_3222 serverPlayer;
    public class_746 player;
    public class_898 renderers;

    /** The mods start once; then a server starts and the player joins it. */
    public static Game start(boolean multiplayer) {
        startMods();
        Game game = new Game();
        game.join(multiplayer);
        return game;
    }

    private static synchronized void startMods() {
        if (modsStarted) {
            return;
        }
        modsStarted = true;
        for (String registry : new String[] {"class_2246", "class_3612", "class_1802", "class_1299"}) {
            instantiate("net.minecraft." + registry, false);
        }
        JsonObject entrypoints = MixinHost.readModJson().getAsJsonObject("entrypoints");
        // Each entry is read as a plain class name and built through its no-argument constructor;
        // Fabric Loader also accepts entrypoint entries given as objects with an adapter and a
        // value, and the Class::member form, which this stub does not.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) instantiate(main.getAsString(), true)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) instantiate(client.getAsString(), true)).onInitializeClient();
        }
    }

    /** The game's own blocks, fluids, items and entity types register first, as its bootstrap does. */
    private static Object instantiate(String className, boolean create) {
        try {
            Class<?> type = Class.forName(className);
            return create ? type.getDeclaredConstructor().newInstance() : type;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Entrypoint " + className + " could not start", e);
        }
    }

    /** In multiplayer the server is not the client's own and the player is no operator on it. */
    private void join(boolean multiplayer) {
        server = new MinecraftServer(!multiplayer);
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().getDispatcher(), multiplayer);
        class_2535 connection = new class_2535();
        client = new class_310(server, !multiplayer, connection);
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        serverPlayer = new class_3222(server, server.world, profile);
        serverPlayer.setPos(0, 64, 0);
        client.field_1687 = new class_638(server.world);
        player = new class_746(client, client.field_1687, profile);
        player.setEntityId(serverPlayer.method_5628());
        player.setPos(0, 64, 0);
        client.field_1687.addPlayer(player);
        client.field_1724 = player;
        renderers = new class_898();
        server.method_3760().method_14570(connection, serverPlayer);
    }

    /**
     * Server and client tick one after the other on the calling thread here; in Minecraft the
     * integrated server ticks on a thread of its own.
     */
    public void tick() {
        server.tick();
        client.tick();
    }

    /**
     * A line of the user's: "key <code>" holds a key for a tick, "jump", "status" (what the screen
     * would show of the player), "block <x> <y> <z>", "render <entity id>" (texture, scale and white overlay), "use
     * <entity id> <item id>", "packet <channel> <text>", "forward", "sneak" and "sprint" (each holds W,
     * Shift or Ctrl until typed again); anything else is typed into the chat.
     */
    public void input(String line) {
        String[] words = line.trim().split(" ", 3);
        switch (words[0]) {
            case "key":
                KeyBindingHelper.KEY_BINDINGS.stream().filter(key -> key.code == Integer.parseInt(words[1])).forEach(key -> key.pressed = true);
                break;
            case "status":
                List<class_1799> main = serverPlayer.field_7514.field_7547;
                System.out.println("[STATUS] " + status(player) + ", server side " + status(serverPlayer) + ", may fly " + player.field_7503.field_7478
                    + ", flying " + player.field_7503.field_7479 + ", hands " + serverPlayer.method_6118(class_1304.field_6173) + " / " + serverPlayer.method_6118(class_1304.field_6171)
                    + ", inventory " + IntStream.range(0, main.size()).filter(i -> !main.get(i).method_7960()).mapToObj(i -> i + ": " + main.get(i)).collect(Collectors.toList()));
                break;
            case "block":
                String[] xyz = line.trim().split(" ");
                class_2338 pos = new class_2338(Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]), Integer.parseInt(xyz[3]));
                System.out.println("[BLOCK] " + pos + " " + server.world.method_8320(pos));
                break;
            case "render":
                System.out.println("[RENDER] " + renderers.render(server.world.method_8469(Integer.parseInt(words[1])), 0.0F));
                break;
            case "forward":
                player.field_6250 = player.field_6250 > 0 ? 0 : 1;
                System.out.println("[KEY] forward " + (player.field_6250 > 0 ? "held" : "released"));
                break;
            case "sneak":
                player.setSneaking(!player.method_5715());
                System.out.println("[KEY] sneak " + (player.method_5715() ? "held" : "released"));
                break;
            case "sprint":
                player.setSprinting(!player.method_5624());
                System.out.println("[KEY] sprint " + (player.method_5624() ? "held" : "released"));
                break;
            case "jump":
                player.jump();
                System.out.printf("[JUMP] %.2f%n", player.method_18798().field_1351);
                break;
            case "use":
                use(Integer.parseInt(words[1]), words[2]);
                break;
            case "packet":
                ClientSidePacketRegistry.INSTANCE.sendToServer(new class_2960(words[1]), new class_2540(Unpooled.buffer()).method_10814(words.length > 2 ? words[2] : ""));
                break;
            default:
                player.method_3142(line);
        }
    }

    private static String status(class_1309 player) {
        return "at " + player.method_19538() + " moving " + player.method_18798() + " health " + player.method_6032() + " fire " + player.getFireTicks()
            + " effects " + player.method_6026().stream().map(e -> class_2378.field_11159.getId(e.getEffect()) + " " + e.method_5578()).collect(Collectors.toList());
    }

    /** The player holds the item (keeping the one held if it is the same) and uses it on the mob. */
    private void use(int entityId, String itemId) {
        class_1792 item = class_2378.field_11142.get(new class_2960(itemId));
        class_1297 target = server.world.method_8469(entityId);
        if (item == null || !(target instanceof class_1308)) {
            System.out.println("[USE] no mob #" + entityId + " or no item " + itemId);
            return;
        }
        class_1799 held = serverPlayer.method_6118(class_1304.field_6173);
        if (held.method_7909() != item) {
            held = new class_1799(item, 1);
            serverPlayer.method_5673(class_1304.field_6173, held);
        }
        class_1269 result = ((class_1308) target).interact(serverPlayer, class_1268.field_5808);
        System.out.println("[USE] " + item + " on " + target + ": " + (result == class_1269.field_5812 ? "success" : "pass") + ", the hand holds " + held);
    }

    public static void main(String[] args) throws InterruptedException {
        boolean multiplayer = Arrays.asList(args).contains("--multiplayer");
        double seconds = Arrays.stream(args).filter(a -> !a.startsWith("--")).mapToDouble(Double::parseDouble).findFirst().orElse(Double.MAX_VALUE);
        Game game = start(multiplayer);
        System.out.println("[GAME] Player joined at 0 64 0, " + (multiplayer ? "multiplayer, no operator" : "single player"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + (long) Math.min(seconds * 1000, Long.MAX_VALUE / 2);
        while (System.currentTimeMillis() < end) {
            long tickStart = System.currentTimeMillis();
            String line;
            while ((line = lines.poll()) != null) {
                try {
                    if (!line.isBlank()) {
                        game.input(line);
                    }
                } catch (RuntimeException e) {
                    System.out.println("[GAME] could not take '" + line + "': " + e);
                }
            }
            game.tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - tickStart)));
        }
        System.exit(0);
    }
}

/*
 * Drives the client half of the mod in a test game against an app object that is started once for
 * the class from APP_DATA. Tests join a world through joinAndConnect, then either send events
 * through the app or feed them straight to ChaosTricks.addEvents. They judge the outcome from chat
 * lines, the queued CommandData lists, game rules and effects. The app field is shared and is
 * replaced when a test restarts the app, so the class-wide stop reaches the current one.
 */
package bft.chaostricksmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bft.chaostricksmod.ClientSide.CommandsManager;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.CommandData;
import bft.chaostricksmod.ClientSide.EventsRunner.Reader.EventDataFromApp;
import bft.chaostricksmod.ClientSide.EventsRunner.Reader.EventSocketReader;
import bft.chaostricksmod.ClientSide.SettingsManager;
import bft.chaostricksmod.ClientSide.TransManager;
import bft.chaostricksmod.ServerSide.CustomEffect.Weight;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1928;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.AppStandIn;

class ClientEventsTest {
    private static final Path APP_DATA = Paths.get(System.getProperty("basedir"), "stubs", "app");
    private static final String CONNECTED = "[CHAT] [Chaos Tricks] connected!";
    private static AppStandIn app;

    @BeforeAll
    static void startApp() throws InterruptedException {
        app = new AppStandIn(APP_DATA);
        app.start();
        Thread.sleep(500);
    }

    @AfterAll
    static void stopApp() throws InterruptedException {
        app.stop();
    }

    /** The player joins a new world; the mod connects to the app once the wait after loading is over. */
    private static void joinAndConnect() throws InterruptedException {
        TestGame.restart(false);
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas(CONNECTED), 10000));
    }

    private static int count(String line) {
        // Counts exact matches only. Chat lines carry a prefix such as [CHAT], so callers pass the
        // full line.
        return (int) TestGame.chat().stream().filter(line::equals).count();
    }

    @Test
    void anEventBecomesItsCommandsWithLoopsRandomWaitAndParameters() {
        TestGame.game.tick();
        // /loop 2 repeats its body twice, and /random keeps one of its lines. %name% becomes the
        // username, and %target% becomes the selector chosen by targetPlayers.
        CommandsManager.instance.initFromJSON("{\"ev\": [\"/loop 2\", \"/say %name% hits %target%\", \"/loop_end\","
            + " \"/random\", \"/say heads\", \"/say tails\", \"/random_end\", \"/wait 500\", \"/say done\"]}");
        // Emptying the queue first makes this event index 0 of eventsList.
        ChaosTricks.clearCommandsQueue();

        ChaosTricks.addEvents(List.of(new EventDataFromApp("eventid=ev&username=Alice")));

        List<CommandData> queue = ChaosTricks.eventsList.get(0);
        List<String> commands = queue.stream().map(c -> c.command).collect(Collectors.toList());
        assertEquals(List.of("/say Alice hits @a", "/say Alice hits @a"), commands.subList(0, 2));
        assertTrue(List.of("/say heads", "/say tails").contains(commands.get(2)));
        assertEquals(List.of("", "/say done"), commands.subList(3, 5));
        // /wait 500 becomes an empty command carrying 500 ms, so the wait comes before the command
        // that follows it; every other command carries 0.
        assertEquals(List.of(0L, 0L, 0L, 500L, 0L), queue.stream().map(c -> c.time).collect(Collectors.toList()));

        // targetPlayers 2 switches %target% to @p for events added after it; the second event
        // lands at index 1.
        SettingsManager.init("{\"targetPlayers\": 2}");
        ChaosTricks.addEvents(List.of(new EventDataFromApp("eventid=ev&username=Alice")));
        assertEquals("/say Alice hits @p", ChaosTricks.eventsList.get(1).get(0).command);
    }

    @Test
    void theModKeepsItsConnectionToTheApp() throws InterruptedException {
        joinAndConnect();
        assertTrue(EventSocketReader.instance.isAppDataReceived());
        assertTrue(SettingsManager.instance.isInitiatedWithJSON());

        app.stop();
        // Stopping the app must produce a disconnected line without any rejoin.
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[CHAT] [Chaos Tricks] disconnected!"), 5000));

        app = new AppStandIn(APP_DATA);
        app.start();
        // The first connected line is still in the chat, so a count of 2 shows that the mod
        // reconnected to the new app on its own.
        assertTrue(TestGame.tickUntil(() -> count(CONNECTED) == 2, 10000));
    }

    @Test
    void anAppEventRunsItsCommandsOneByOne() throws InterruptedException {
        joinAndConnect();
        app.sendEvent("eventid=coin_toss&username=Alice&lang=en&cost=5");

        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[CHAT] heads") || TestGame.chatHas("[CHAT] tails"), 5000));
        long tossed = System.currentTimeMillis();
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[CHAT] Alice wins"), 5000));
        // At least 900 ms must pass between the toss result and the win line, so the event's waits
        // are honoured while its commands run in order.
        assertTrue(System.currentTimeMillis() - tossed >= 900);

        // The counts check that the event's lines ran as often as its commands say: two toss lines
        // and exactly one result.
        assertEquals(2, count("[CHAT] Alice tosses a coin"));
        assertEquals(1, count("[CHAT] heads") + count("[CHAT] tails"));
    }

    @Test
    void anEventIsAnnouncedInChatAndTitleAsTheSettingsSay() throws InterruptedException {
        joinAndConnect();
        app.sendEvent("eventid=fire_creeper&username=Bob&lang=en&cost=7");
        // The chat line includes the user and the cost; the title shows the user, and the subtitle
        // shows the event text.
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[CHAT] Bob summoned a fire creeper (cost 7)"), 5000));
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[SUBTITLE] summoned a fire creeper"), 2000));
        assertTrue(TestGame.chatHas("[TITLE] Bob"));

        // With both notify settings off, the event still takes effect, as the Weight effect on the
        // server player shows, but nothing about it reaches the chat.
        SettingsManager.init("{\"sendNotifyInChat\": false, \"showNotify\": false}");
        app.sendEvent("eventid=heavy&username=Carol&lang=en&cost=1");
        assertTrue(TestGame.tickUntil(() -> TestGame.game.serverPlayer.method_6059(Weight.instance), 5000));
        TestGame.ticks(2);
        assertFalse(TestGame.chat().stream().anyMatch(line -> line.contains("Carol") || line.contains("made you heavy")));
    }

    @Test
    void theAppSettingsSetTheGameRulesAndCheats() throws InterruptedException {
        joinAndConnect();
        class_1928 rules = TestGame.game.server.world.method_8450();
        // Game rules are set from the settings received from the app after connecting, so the test
        // waits for mob griefing to turn off.
        assertTrue(TestGame.tickUntil(() -> !rules.method_8355(class_1928.field_19388), 3000));
        assertFalse(rules.method_8355("sendCommandFeedback"));
        assertFalse(rules.method_8355("logAdminCommands"));
        assertTrue(TestGame.game.server.method_3760().method_14579());
    }

    @Test
    void theWelcomeShowsTheIntroductionOnceAndTheNeedForRights() throws Exception {
        // Deleting the marker file makes the next join count as a first run.
        Files.deleteIfExists(Paths.get("config/ChaosTricks/disableFirstRun"));
        SettingsManager.initDefault();
        joinAndConnect();
        assertTrue(TestGame.chat().stream().anyMatch(line -> line.endsWith("https://modsite.example/how-to-install")));
        // The introduction writes the marker, so the second join shows a waiting line instead of
        // the introduction.
        assertTrue(Files.exists(Paths.get("config/ChaosTricks/disableFirstRun")));

        joinAndConnect();
        assertFalse(TestGame.chat().stream().anyMatch(line -> line.contains("how-to-install")));
        assertTrue(TestGame.chat().stream().anyMatch(line -> line.startsWith("[CHAT] [Chaos Tricks] Waiting")));

        TestGame.restart(true);
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas(CONNECTED), 10000));
        assertTrue(TestGame.tickUntil(() -> TestGame.chat().stream().anyMatch(line -> line.contains("rights")), 2000));
    }

    @Test
    void debugKeysReloadTheFilesAndRunTheEventsOfTheKeyFile() throws Exception {
        Files.writeString(Paths.get("config/ChaosTricks/commands.json"), "{\"debug_event\": [\"/tellraw @a {\\\"text\\\":\\\"%name% from the key file\\\"}\"]}");
        Files.writeString(Paths.get("config/ChaosTricks/translations.json"), "{\"translation\": {\"connected_notify\": {\"en\": \"file says hi\"}}}");
        Files.writeString(Paths.get("config/ChaosTricks/events_key.txt"), "eventid=debug_event&username=Dan\n");
        TestGame.restart(false);
        TestGame.op();
        TestGame.ticks(61);

        // The first key reloads the config files, which the new translation shows; the second key
        // runs the events listed in the key file.
        TestGame.type("key 268");
        assertEquals("file says hi", TransManager.instance.getTransOrDefault("connected_notify", "default"));
        TestGame.type("key 325");
        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[CHAT] Dan from the key file"), 3000));
        // Restores the app's translations so that later tests don't see the file's text.
        TransManager.instance.initTransFromJSON(Files.readString(APP_DATA.resolve("translations.json")));
    }

    @Test
    void translationsFollowTheGameLanguageThenEnglishThenTheDefault() throws Exception {
        TransManager.instance.initTransFromJSON(Files.readString(APP_DATA.resolve("translations.json")));
        TestGame.game.client.field_1690.field_1883 = "ru_ru";
        // The game language picks the entry. A key without that language falls back to English, a
        // missing key falls back to the default, and an unsupported language such as de_de falls
        // back to English.
        assertEquals("подключено!", TransManager.instance.getTransOrDefault("connected_notify", "default"));
        assertEquals("enjoy", TransManager.instance.getTransOrDefault("template_msg2", "default"));
        assertEquals("default", TransManager.instance.getTransOrDefault("no_such_key", "default"));
        TestGame.game.client.field_1690.field_1883 = "de_de";
        assertEquals("connected!", TransManager.instance.getTransOrDefault("connected_notify", "default"));
    }

    @Test
    void anUnknownEventRunsNothingAndTheNextStillRuns() throws InterruptedException {
        TestGame.restart(false);
        TestGame.op();
        TestGame.ticks(61);
        CommandsManager.instance.initFromJSON("{\"known\": [\"/tellraw @a {\\\"text\\\":\\\"known ran\\\"}\"]}");

        ChaosTricks.addEvents(List.of(new EventDataFromApp("eventid=unknown&username=Eve")));
        // An unknown event id queues an empty command list rather than nothing.
        assertEquals(List.of(List.of()), ChaosTricks.eventsList);
        ChaosTricks.addEvents(List.of(new EventDataFromApp("eventid=known&username=Eve")));

        assertTrue(TestGame.tickUntil(() -> TestGame.chatHas("[CHAT] known ran"), 3000));
        // The known event still runs and the queue ends empty, so the empty entry doesn't block
        // the entries after it.
        assertTrue(ChaosTricks.eventsList.isEmpty());
    }
}

package bft.chaostricksmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bft.chaostricksmod.ClientSide.CommandsManager;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.CommandData;
import bft.chaostricksmod.ClientSide.EventsRunner.Reader.EventDataFromApp;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ClientEventsTest {
    @Test
    void anEventBecomesItsCommandsWithLoopsRandomWaitAndParameters() {
        TestGame.game.tick();
        CommandsManager.instance.initFromJSON("{\"ev\": [\"/loop 2\", \"/say %name% hits %target%\", \"/loop_end\","
            + " \"/random\", \"/say heads\", \"/say tails\", \"/random_end\", \"/wait 500\", \"/say done\"]}");
        ChaosTricks.clearCommandsQueue();

        ChaosTricks.addEvents(List.of(new EventDataFromApp("eventid=ev&username=Alice")));

        List<CommandData> queue = ChaosTricks.eventsList.get(0);
        List<String> commands = queue.stream().map(c -> c.command).collect(Collectors.toList());
        assertEquals(List.of("/say Alice hits @a", "/say Alice hits @a"), commands.subList(0, 2));
        assertTrue(List.of("/say heads", "/say tails").contains(commands.get(2)));
        assertEquals(List.of("", "/say done"), commands.subList(3, 5));
        assertEquals(List.of(0L, 0L, 0L, 500L, 0L), queue.stream().map(c -> c.time).collect(Collectors.toList()));
    }
}

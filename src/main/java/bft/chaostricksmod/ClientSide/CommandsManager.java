/*
 * Maps event IDs to arrays of command strings, loaded either from a local JSON file or from a JSON
 * string. Both loaders replace the whole map. getCommands never returns null: it logs an error and
 * returns an empty array when the ID, the map or the entry is missing.
 */
package bft.chaostricksmod.ClientSide;

import bft.chaostricksmod.ChaosTricks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class CommandsManager {
    public static final CommandsManager instance = new CommandsManager();
    /**
     * Null until a loader succeeds, and reset to null when the file load fails.
     */
    private Map<String, String[]> commandsMap;


    public void initFromFile() {
        FileReader reader = null;
        try {
            ChaosTricks.logger.info("ChaosTricks init debug commands");
            Gson json = new Gson();
            reader = new FileReader("config/ChaosTricks/commands.json");
            commandsMap = json.fromJson(reader, getCommandsType());
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks init commands error: ", e);
            commandsMap = null;
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * On a parse failure, the previous map is kept and false is returned. A JSON text of null
     * still returns true but leaves the map null.
     */
    public boolean initFromJSON(String data) {
        try {
            Gson json = new Gson();
            commandsMap = json.fromJson(data, getCommandsType());
            ChaosTricks.logger.info("ChaosTricks init commands");
            return true;
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks init commands error: ", e);
            return false;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap of String
     * to String[] rather than raw maps.
     */
    private Type getCommandsType() {
        return new TypeToken<HashMap<String, String[]>>() {}.getType();
    }

    public String[] getCommands(String eventID) {
        if (eventID == null || commandsMap == null) {
            ChaosTricks.logger.error("ChaosTricks GetCommands error: eventID {}", eventID);
            return new String[]{};
        }
        String[] commands = commandsMap.getOrDefault(eventID, null);
        if (commands == null) {
            ChaosTricks.logger.error("ChaosTricks GetCommands error: commands not found for {}", eventID);
            return new String[]{};
        }
        // The stored array itself is returned, so callers share it with the map.
        return commands;
    }
}

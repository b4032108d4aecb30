/*
 * Holds user settings parsed from a JSON string into SettingsData, plus first-run and debug flags
 * taken from marker files under config/ChaosTricks. instance stays null until init or initDefault
 * runs. Each call replaces it with a fresh object and then reads its first-run flag from disk.
 * When data is null, the getters log a warning and fall back to defaults.
 */
package bft.chaostricksmod.ClientSide;

import bft.chaostricksmod.ChaosTricks;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.SettingsData;

import com.google.gson.Gson;

import java.io.File;

public class SettingsManager {
    /**
     * Public and mutable, so readers such as the welcome notice must handle null.
     */
    public static SettingsManager instance = null;

    private SettingsData data;
    private boolean isFirstRun = true;
    private boolean isInitiatedWithJSON;

    /**
     * On any parse error, a default SettingsData is used and isInitiatedWithJSON stays false,
     * which lets callers tell defaults from real settings. A JSON text of null parses without
     * error but leaves data null, and the getters then use their defaults.
     */
    public static void init(String data){
        try {
            ChaosTricks.logger.info("ChaosTricks: init settings");
            instance = new SettingsManager();
            Gson json = new Gson();
            instance.data = json.fromJson(data, SettingsData.class);
            instance.isInitiatedWithJSON = true;
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks: init settings error (will be used default): ", e);
            instance = new SettingsManager();
            instance.data = new SettingsData();
        }
        instance.setFirstRun();
    }

    public static void initDefault(){
        instance = new SettingsManager();
        instance.data = new SettingsData();
        instance.setFirstRun();
    }

    /**
     * A missing marker file means first run. If the check throws, the run is treated as not first,
     * so the first-run texts stay hidden.
     */
    private void setFirstRun(){
        try {
            instance.isFirstRun = !instance.getFirstRunFile().exists();
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks setFirstRun error: ", e);
            instance.isFirstRun = false;
        }
    }

    public boolean isInitiatedWithJSON() {
        return isInitiatedWithJSON;
    }

    public String getPlayers(){
        if (data == null){
            ChaosTricks.logger.warn("ChaosTricks settings error, data is null. Use default value @a");
        } else {
            // Example: targetPlayers 1 gives @a and 2 gives @p; any other value, such as 0, falls
            // out of the switch to the @a default.
            switch (data.targetPlayers){
                case 1:
                    return "@a";
                case 2:
                    return "@p";
            }
        }
        return "@a";
    }

    public boolean getIsGriefing() {
        if (data == null){
            ChaosTricks.logger.warn("ChaosTricks griefing settings error, data is null. Use default value true");
            return true;
        } else {
            return data.isMobGriefing;
        }
    }

    /**
     * Uses a relative path, so it resolves against the working directory.
     */
    private File getFirstRunFile(){
        return new File("config/ChaosTricks/disableFirstRun");
    }

    public void disableIsFirstRun() {
        try {
            File file = getFirstRunFile();
            if (!file.exists()){
                // Creates config/ChaosTricks first, because createNewFile fails when the directory
                // is missing. The flag is cleared only if both steps finish without throwing.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
           isFirstRun = false;
        }catch (Exception e){
            ChaosTricks.logger.error("ChaosTricks: init settings error (will be used default): ", e);
        }
    }

    public boolean isFirstRun() {
        ChaosTricks.logger.info("ChaosTricks: isFirstRun {}", isFirstRun);
        return isFirstRun;
    }

    public boolean isDebug(){
        try {
            // Checked on each call, so creating or deleting the file changes the answer without a
            // restart.
            return new File("config/ChaosTricks/debug").exists();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getSendNotifyInChat() {
        if (data == null){
            ChaosTricks.logger.warn("ChaosTricks chat notify settings error, data is null. Use default value true");
            return true;
        } else {
            return data.sendNotifyInChat;
        }
    }

    public boolean getShowNotify() {
        if (data == null){
            ChaosTricks.logger.warn("ChaosTricks show notify settings error, data is null. Use default value true");
            return true;
        } else {
            return data.showNotify;
        }
    }
}

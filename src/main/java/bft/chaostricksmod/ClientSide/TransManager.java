/*
 * Serves translated UI strings and per-event texts, both chosen by the client language read from
 * class_310.method_1551().field_1690.field_1883. UI strings live in a TransStruct loaded from a
 * local file or a JSON string. Event texts are a map from event ID to a map of language key to
 * text. Lookups never throw for missing data; they log and return a default or a marker string
 * such as "error".
 */
package bft.chaostricksmod.ClientSide;

import bft.chaostricksmod.ChaosTricks;
import bft.chaostricksmod.ClientSide.EventsRunner.Data.TransStruct;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.Map;

import net.minecraft.class_310;

import org.apache.commons.io.IOUtils;

public class TransManager {
    public static final TransManager instance = new TransManager();
    /**
     * Null before loading and after a failed file load. In that state getTrans returns "error" and
     * getTransOrDefault returns the caller's default.
     */
    private TransStruct transStruct;
    private Map<String, Map<String,String>> eventTexts;

    public void initTransFromFile() {
        FileReader reader = null;
        try {
            ChaosTricks.logger.info("ChaosTricks init debug translation");
            Gson json = new Gson();
            reader = new FileReader("config/ChaosTricks/translations.json");
            transStruct = json.fromJson(reader, TransStruct.class);
        } catch (Exception e) {
            transStruct = null;
            ChaosTricks.logger.error("ChaosTricks initTrans error: ", e);
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * Unlike initTransFromFile, a failed parse here keeps the previous translations.
     */
    public void initTransFromJSON(String data) {
        try {
            Gson json = new Gson();
            transStruct = json.fromJson(data, TransStruct.class);
            ChaosTricks.logger.info("ChaosTricks init translation");
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks init translation error: ", e);
        }
    }

    public String getTrans(String key) {
        if (key == null || transStruct == null) {
            ChaosTricks.logger.error("ChaosTricks getTrans null error: {}", key);
            return "error";
        }
        return transStruct.getTrans(key, getLangUI());
    }

    public String getTransOrDefault(String key, String defaultVal) {
        if (key == null || transStruct == null) {
            ChaosTricks.logger.info("ChaosTricks getTransOrDefault used default for {}", key);
            return defaultVal;
        }
        return transStruct.getTransOrDefault(key, getLangUI(), defaultVal);
    }

    /**
     * Falls back to "en_us" if reading the client language throws.
     */
    private String getLangUI() {
        try {
            return class_310.method_1551().field_1690.field_1883;
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks getLangUI error:",e);
            return "en_us";
        }
    }

    public void initEventTextsFromJSON(String data) {
        try {
            Gson json = new Gson();
            eventTexts = json.fromJson(data, getEventTextsType());
            ChaosTricks.logger.info("ChaosTricks init event texts");
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks init event texts error: ", e);
        }
    }

    private Type getEventTextsType() {
        return new TypeToken<Map<String, Map<String,String>>>() {}.getType();
    }

    /**
     * The failure markers differ by cause. "error" means a null or empty ID or no texts loaded,
     * "unknown_id" means the ID is absent from the map, and "null_text_group" means the ID is
     * mapped to null.
     */
    public String getEventText(String eventID) {
        if (eventID == null || eventID.isEmpty() || eventTexts == null) {
            ChaosTricks.logger.error("ChaosTricks getEventText null error: {}", eventID);
            return "error";
        }
        if(!eventTexts.containsKey(eventID)){
            ChaosTricks.logger.error("ChaosTricks getEventText unknown id {}", eventID);
            return "unknown_id";
        }
        Map<String, String> texts = eventTexts.get(eventID);
        if (texts == null) {
            ChaosTricks.logger.error("ChaosTricks getEventText null text group for {}", eventID);
            return "null_text_group";
        }
        String langKey;
        //trying to get a text for default language for unsupported language
        if (transStruct == null) {
            langKey = "en";
        } else {
            langKey = transStruct.getLangKey(getLangUI());
        }

        // Example: with langKey "de" and texts {"en":"Hi"}, the German entry is missing, so "Hi"
        // is returned. If langKey is "en" and its entry is empty, "null_text" is returned, since
        // there is nothing further to fall back to.
        String trans = texts.getOrDefault(langKey, null);
        if (trans == null || trans.isEmpty()) {
            if (langKey.equals("en")) {
                return "null_text";
            } else {
                return texts.getOrDefault("en","null_text");
            }
        }

        return trans;
    }
}

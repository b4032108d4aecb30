/*
 * Looks up localized strings from a structure Gson fills from the keys available_langs and
 * translation. A game language code is first mapped through availableLangs to a language key,
 * falling back to "en". The text for that key is then fetched, falling back to the en entry.
 * getTrans returns fixed marker strings when something is missing, while getTransOrDefault returns
 * the caller's default instead.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Data;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TransStruct {
    /**
     * Maps game language codes to the keys used inside translation entries. Any code not listed
     * here resolves to en.
     */
    @SerializedName("available_langs")
    private Map<String, String> availableLangs;
    /**
     * The outer key is the text id; the inner map goes from language key to text.
     */
    @SerializedName("translation")
    private Map<String, Map<String, String>> translation;

    public static final String defaultLangKey = "en";

    public TransStruct() {
    }

    public TransStruct(Map<String, String> availableLangs,
                       Map<String, Map<String, String>> translation) {
        this.availableLangs = availableLangs;
        this.translation = translation;
    }

    public String getTrans(String key, String gameLangKey) {
        try
        {
            String langKey = getLangKey(gameLangKey);
            // Markers returned: null_error when nothing was loaded, empty_error for an unknown id,
            // not_found when neither the language nor en has text, and unexpected_error on any
            // exception.
            if(translation == null) return "null_error";
            if(!translation.containsKey(key)) return "empty_error";
            // An id mapped to null reaches getTranslatedText as null and throws there, which lands
            // in the catch as unexpected_error.
            Map<String, String> textRecords = translation.get(key);

            return getTranslatedText(textRecords, langKey);
        }catch(Exception e)
        {
            SharedUtility.logger.error("ChaosTricksClient unexpected trans key {}, lang {}, ex: {}", key, gameLangKey, e);
            return "unexpected_error";
        }
    }

    private String getTranslatedText(Map<String,String> texts, String langKey)
    {
        String text = texts.getOrDefault(langKey, null);
        if(text != null) return text;
        // Example: for langKey "ru" with texts {en: "Hi"}, the ru lookup misses and "Hi" is
        // returned. When langKey is already en, a second lookup would be redundant, so not_found
        // is returned straight away.
        if(langKey.equals(defaultLangKey)) return "not_found";
        return texts.getOrDefault(defaultLangKey,  "not_found");
    }

    public String getTransOrDefault(String key, String gameLangKey, String defaultVal) {
        try
        {
            if(translation == null) return defaultVal;
            if(!translation.containsKey(key)) return defaultVal;
            String langKey = getLangKey(gameLangKey);
            Map<String, String> textRecords = translation.get(key);

            return getTranslatedTextOrDefault(textRecords, langKey, defaultVal);
        }catch(Exception e)
        {
            SharedUtility.logger.error("ChaosTricksClient unexpected trans key {}, lang {}, ex: {}", key, gameLangKey, e);
            return defaultVal;
        }
    }

    private String getTranslatedTextOrDefault(Map<String,String> texts, String langKey, String defaultVal)
    {
        String text = texts.getOrDefault(langKey, null);
        if(text != null) return text;
        // This follows the same fallback as getTranslatedText, but every miss yields defaultVal,
        // and a language mapped to a null text also counts as a miss.
        if(langKey.equals(defaultLangKey)) return defaultVal;
        return texts.getOrDefault(defaultLangKey,  defaultVal);
    }

    public String getLangKey(String gameLangKey)
    {
        // Example: availableLangs {ru_ru: ru} turns ru_ru into ru, while de_de, a null code or a
        // missing map gives en.
        if(availableLangs == null || gameLangKey == null) return defaultLangKey;
        return availableLangs.getOrDefault(gameLangKey, defaultLangKey);
    }
}

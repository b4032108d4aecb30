/*
 * Parses one line of ampersand-separated key=value pairs from the companion app into four public
 * string fields; the file reader and the socket reader both build events this way. Keys match
 * without regard to case, and unknown keys are logged and dropped. A parse failure is logged
 * instead of thrown, so the object keeps whatever fields were set before it.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Reader;

import bft.chaostricksmod.ChaosTricks;

import java.util.Locale;

public class EventDataFromApp {
    /**
     * Every field starts as an empty string, so a key that never arrives leaves "" rather than
     * null.
     */
    public String EventID = "";
    public String UserName = "";
    public String Lang = "";
    public String Cost = "";

    @Override
    public String toString() {
        return "EventDataFromApp{" +
                " EventID='" + EventID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Lang='" + Lang + '\'' +
                ", Cost='" + Cost + '\'' +
                " }";
    }

    /**
     * Runs after splitting, so a value can carry '=' and '&' as placeholder tokens without
     * breaking the split; null input becomes "".
     */
    private String decode(String s) {
        if (s == null) {
            return "";
        }
        return s
                .replace("%encode_equal%", "=")
                .replace("%encode_amp%", "&");
    }

    public EventDataFromApp(String data) {
        try {
            String[] items = data.trim().split("&");
            for (String item : items) {
                // Pairs with anything other than two parts are skipped without a log: "a=b=c"
                // splits into three, and both "eventid=" and a bare "eventid" give one part,
                // because split drops trailing empty strings.
                String[] parsedData = item.split("=");
                if (parsedData.length == 2) {
                    String key = decode(parsedData[0]);
                    String value = decode(parsedData[1]);
                    // Locale.ENGLISH keeps lowercasing fixed, so a default locale such as Turkish
                    // cannot turn "EventID" into a key that no case matches.
                    switch (key.toLowerCase(Locale.ENGLISH)) {
                        case "eventid":
                            this.EventID = value;
                            break;
                        case "username":
                            this.UserName = value;
                            break;
                        case "cost":
                            this.Cost = value;
                            break;
                        case "lang":
                            this.Lang = value;
                            break;
                        default:
                            ChaosTricks.logger.warn("ChaosTricks EventDataFromApp found unknown key: {}", key);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            ChaosTricks.logger.error("ChaosTricks EventDataFromApp error: ", e);
        }
    }
}

/*
 * Message envelope holding a version, a type tag and a string payload. toString serializes it to
 * JSON with Gson, so the field names become the JSON keys.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Data;

import com.google.gson.Gson;

public class SocketMessage {
    /**
     * Because this field is static, Gson leaves it out of the JSON; only the instance field
     * version is written.
     */
    public static int Version = 1;

    public SocketMessage() {
    }

    public SocketMessage(String type, String data, int version) {
        this.type = type;
        this.data = data;
        this.version = version;
    }

    public int version;
    public String type;
    public String data;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

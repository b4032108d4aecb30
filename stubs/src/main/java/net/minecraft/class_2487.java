// Stand-in for Minecraft's CompoundTag: named bytes and shorts (booleans are bytes).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Number> values = new HashMap<>();

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10575(String key, short value) {
        values.put(key, value);
    }

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    /** Type 1 is a byte, 2 a short, 99 any number. */
    public boolean method_10573(String key, int type) {
        Number value = values.get(key);
        return value != null && (type == 99 || type == (value instanceof Byte ? 1 : 2));
    }

    public short method_10568(String key) {
        return values.containsKey(key) ? values.get(key).shortValue() : 0;
    }

    public byte method_10571(String key) {
        return values.containsKey(key) ? values.get(key).byteValue() : 0;
    }
}

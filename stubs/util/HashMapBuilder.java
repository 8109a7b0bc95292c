// Stand-in for the Bytedance live plugin SDK, which no registry serves; it starts nothing.
package util;

import java.util.HashMap;

/** Builds a one-entry map. */
public final class HashMapBuilder {
    public static HashMap<String, String> of(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

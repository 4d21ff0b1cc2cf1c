package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the most recently used values by id, up to a fixed count. */
public class LruCache {

    final Map<Long, Object> entries;

    public LruCache(int capacity) {
        // Access order (the true flag) makes get move an entry to the newest end, so the eldest
        // entry is the least recently used.
        entries = new LinkedHashMap<Long, Object>(capacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
                // Evicts once a put takes the map one over capacity, so it never holds more than
                // capacity entries.
                return size() > capacity;
            }
        };
    }

    public Object get(long key) {
        return entries.get(key);
    }

    public void put(Object value, long key) {
        entries.put(key, value);
    }

    public void clear() {
        entries.clear();
    }
}

/*
 * Keeps key-value pairs in access order and sums getSize of every non-null value. After each put
 * it drops entries from the least recently used end until the sum is at most maxSize, and reports
 * each dropped entry to onItemEvicted.
 */
package util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map bounded by the summed size of its items; the least recently used items go first.
 */
public class BoundedCache<K, V> {
    /**
     * Access order makes each get and put move the entry to the end, so iteration starts at the
     * least recently used entry.
     */
    private final LinkedHashMap<K, V> items = new LinkedHashMap<>(100, 0.75f, true);
    private final int maxSize;
    private int currentSize;

    public BoundedCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * With the default size of 1, maxSize is a count of items. For example, with maxSize 2,
     * putting keys a, b and c evicts a.
     */
    protected int getSize(V item) {
        return 1;
    }

    protected void onItemEvicted(K key, V item) {
    }

    public V get(K key) {
        return items.get(key);
    }

    public V put(K key, V item) {
        V previous = items.put(key, item);
        if (item != null) {
            currentSize += getSize(item);
        }
        // Replacing a key adds the new value's size and subtracts the old one's, so the sum counts
        // each key once.
        if (previous != null) {
            currentSize -= getSize(previous);
        }
        trimToSize(maxSize);
        return previous;
    }

    /**
     * Trimming to 0 removes every entry through onItemEvicted.
     */
    public void clear() {
        trimToSize(0);
    }

    protected void trimToSize(int size) {
        Iterator<Map.Entry<K, V>> it = items.entrySet().iterator();
        while (currentSize > size && it.hasNext()) {
            Map.Entry<K, V> eldest = it.next();
            it.remove();
            if (eldest.getValue() != null) {
                currentSize -= getSize(eldest.getValue());
            }
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
    }
}

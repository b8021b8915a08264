/*
 * Tests MemoryCache trimming and SafeKeyGenerator. The three entries, sized 4, 3 and 3, fill the
 * capacity of 10 exactly. A removed listener records every eviction, so the test can count them
 * after each trim level.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ComponentCallbacks2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import keys.CacheKey;
import resource.CachedResource;

public class CacheTest {

    private static CacheKey key(String text) {
        // The key feeds its text into whatever digest it is given, as UTF-8.
        return digest -> digest.update(text.getBytes(StandardCharsets.UTF_8));
    }

    private static CachedResource<String> resource(int size) {
        return () -> size;
    }

    @Test
    public void trimMemoryHalvesOnBackgroundAndEmptiesOnModerate() {
        MemoryCache cache = new MemoryCache(10);
        List<CachedResource<?>> removed = new ArrayList<>();
        cache.setRemovedListener(removed::add);
        CacheKey a = key("a"), b = key("b"), c = key("c");
        cache.put(a, resource(4));
        cache.put(b, resource(3));
        cache.put(c, resource(3));
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(0, removed.size());
        // Reading a makes it the most recently used entry, so trimming drops b and c first.
        cache.get(a);
        // Halving to 5: dropping b leaves 7, which is still over, and dropping c leaves 4, so two
        // evictions.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertNull(cache.get(b));
        assertNotNull(cache.get(a));
        assertEquals(2, removed.size());
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertNull(cache.get(a));
        assertEquals(3, removed.size());
    }

    @Test
    public void safeKeyIsTheSha256HexOfTheKey() throws Exception {
        // BigInteger drops leading zero bytes and %064x pads them back, giving 64 hex digits every
        // time.
        String expected = String.format("%064x", new java.math.BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest("photo".getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, new SafeKeyGenerator().getSafeKey(key("photo")));
    }
}

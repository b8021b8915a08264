/*
 * Declares a file cache keyed by CacheKey, filled through a Writer callback and built by a
 * Factory.
 */
package cache;

import java.io.File;

import keys.CacheKey;

public interface DiskCache {

    interface Writer {
        boolean write(File file);
    }

    interface Factory {
        DiskCache build();
    }

    File get(CacheKey key);

    void delete(CacheKey key);

    void put(CacheKey key, Writer writer);
}

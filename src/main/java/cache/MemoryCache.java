/*
 * Keeps cached resources in memory within a size budget set at construction, measuring each by its
 * own size, answering system memory-trim signals and telling one optional listener about each
 * evicted resource.
 */
package cache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import keys.CacheKey;
import resource.CachedResource;
import util.BoundedCache;

public class MemoryCache extends BoundedCache<CacheKey, CachedResource<?>> implements ResourceCache {
    private ResourceCache.RemovedListener listener;

    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Moderate or stronger pressure empties the cache; background-level pressure halves it, so
        // a max of 100 trims to 50; lower levels leave it unchanged.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clear();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public void setRemovedListener(ResourceCache.RemovedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getSize(CachedResource<?> item) {
        return item.getSize();
    }

    @Override
    protected void onItemEvicted(CacheKey key, CachedResource<?> item) {
        if (listener != null) {
            listener.onResourceRemoved(item);
        }
    }
}

package cache;

import resource.CachedResource;

/**
 * An in-memory resource cache that gives memory back when the system asks.
 */
public interface ResourceCache {

    interface RemovedListener {
        void onResourceRemoved(CachedResource<?> removed);
    }

    void trimMemory(int level);

    void setRemovedListener(RemovedListener listener);
}

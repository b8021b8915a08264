package resource;

/**
 * A resource held by a cache; its size counts against the cache's bound.
 */
public interface CachedResource<T> {
    int getSize();
}

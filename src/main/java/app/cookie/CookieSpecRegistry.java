/*
 * Maps spec names to factories in a concurrent map; each lookup has the factory build a new spec
 * from the given parameters.
 */
package app.cookie;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.params.HttpParams;

public final class CookieSpecRegistry {
    private final ConcurrentHashMap<String, CookieSpecFactory> registry = new ConcurrentHashMap<>();

    public VersionedCookieSpec getSpec(String name, HttpParams params) throws IllegalStateException {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        // Both methods lower-case with the English locale, so "RFC2109" finds a factory registered
        // as "rfc2109"; a name with no factory reaches the IllegalStateException below.
        CookieSpecFactory factory = this.registry.get(name.toLowerCase(Locale.ENGLISH));
        if (factory != null) {
            return factory.create(params);
        }
        throw new IllegalStateException("Unsupported cookie spec: " + name);
    }

    public void register(String name, CookieSpecFactory factory) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        if (factory == null) {
            throw new IllegalArgumentException("Cookie spec factory may not be null");
        }
        // Registering a name again replaces the earlier factory.
        this.registry.put(name.toLowerCase(Locale.ENGLISH), factory);
    }
}

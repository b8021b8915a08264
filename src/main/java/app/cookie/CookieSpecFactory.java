package app.cookie;

import pc.d_2;

/**
 * Each call builds a new VersionedCookieSpec from the given parameters.
 */
public interface CookieSpecFactory {
    VersionedCookieSpec create(d_2 params);
}

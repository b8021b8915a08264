/*
 * Builds a versioned cookie spec from HTTP parameters; the registry calls it on each lookup.
 */
package app.cookie;

import org.apache.http.params.HttpParams;

public interface CookieSpecFactory {
    VersionedCookieSpec create(HttpParams params);
}

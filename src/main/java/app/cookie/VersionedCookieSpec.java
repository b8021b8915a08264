/*
 * Cookie spec tied to one version: it parses a response header into cookies, validates and matches
 * them against an origin, formats cookies back into headers and supplies its own version header.
 */
package app.cookie;

import java.util.List;

import org.apache.http.cookie.CookieOrigin;
import org.apache.http.Header;

public interface VersionedCookieSpec {
    void validate(Cookie cookie, CookieOrigin cookieOrigin) throws MalformedCookieException;

    boolean match(Cookie cookie, CookieOrigin cookieOrigin);

    Header getVersionHeader();

    List<Cookie> parse(Header header, CookieOrigin cookieOrigin) throws MalformedCookieException;

    List<Header> formatCookies(List<Cookie> cookies);

    int getVersion();
}

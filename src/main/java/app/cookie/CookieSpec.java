/*
 * Contract for parsing a cookie string into a settable cookie, validating it against an origin and
 * matching it to one.
 */
package app.cookie;

import org.apache.http.cookie.CookieOrigin;

public interface CookieSpec {
    boolean match(Cookie cookie, CookieOrigin origin);

    void parse(SetCookie setCookie, String source) throws MalformedCookieException;

    void validate(Cookie cookie, CookieOrigin origin) throws MalformedCookieException;
}

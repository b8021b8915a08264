package app.cookie;

import app.cookie.e_2;

/**
 * A spec fills a SetCookie from source text, and validate rejects a cookie by throwing
 * MalformedCookieException.
 */
public interface CookieSpec {
    boolean match(Cookie cookie, e_2 origin);

    void parse(SetCookie setCookie, String source) throws MalformedCookieException;

    void validate(Cookie cookie, e_2 origin) throws MalformedCookieException;
}

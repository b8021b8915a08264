package app.cookie;

import java.util.List;

import app.cookie.e_2;
import pb.d_2;

/**
 * A cookie spec that parses and formats header objects and reports its version number.
 */
public interface VersionedCookieSpec {
    void validate(Cookie cookie, e_2 cookieOrigin) throws MalformedCookieException;

    boolean match(Cookie cookie, e_2 cookieOrigin);

    d_2 getVersionHeader();

    List<Cookie> parse(d_2 header, e_2 cookieOrigin) throws MalformedCookieException;

    List<d_2> formatCookies(List<Cookie> list);

    int getVersion();
}

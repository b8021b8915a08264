package app.cookie;

import pb.z_2;

/**
 * Thrown by cookie parsing and validation when the input breaks a spec's rules.
 */
public class MalformedCookieException extends z_2 {
    public MalformedCookieException(String s) {
        super(s);
    }
}

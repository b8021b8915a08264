/*
 * A more specific malformed-cookie error, carrying only a message.
 */
package app.cookie;

public class InvalidCookieException extends MalformedCookieException {
    public InvalidCookieException(String message) {
        super(message);
    }
}

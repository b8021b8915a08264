/*
 * Protocol error thrown when cookie text cannot be parsed or validated, carrying only a message.
 */
package app.cookie;

import org.apache.http.ProtocolException;

public class MalformedCookieException extends ProtocolException {
    public MalformedCookieException(String message) {
        super(message);
    }
}

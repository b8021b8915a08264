/*
 * A BaseError that carries an ErrorInfo payload with its message; the payload is fixed at
 * construction and returned by getPayload.
 */
package app.common;

import app.errors.BaseError;
import app.errors.ErrorInfo;

public class ErrorWithPayload extends BaseError {

    private final ErrorInfo payload;

    public ErrorWithPayload(String errorMessage, ErrorInfo payload) {
        super(errorMessage);
        this.payload = payload;
    }

    public ErrorInfo getPayload() {
        return payload;
    }

}

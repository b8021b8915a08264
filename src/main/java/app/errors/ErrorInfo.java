package app.errors;

/**
 * The payload an ErrorWithPayload carries.
 */
public class ErrorInfo {
}

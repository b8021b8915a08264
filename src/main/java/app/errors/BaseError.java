/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package app.errors;

public class BaseError extends Exception {
    public BaseError(String message) {
        super(message);
    }
}

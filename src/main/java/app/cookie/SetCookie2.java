/*
 * Adds comment URL, discard flag and port list setters to the writable cookie.
 */
package app.cookie;

public interface SetCookie2 extends SetCookie {
    void setCommentURL(String commentURL);

    void setDiscard(boolean discard);

    void setPorts(int[] ports);
}

/*
 * Holds one chat row's text and its type; ChatAdapter shows type 1 as the user's own row.
 */
package chat;

public class ChatMessage {
    String text;
    int type;

    public ChatMessage(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}

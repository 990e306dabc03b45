package ji18n.messages;

/**
 * A message for the user, such as the text that comes with an order report.
 */
public class Message {
    private final String text;

    public Message(String text) {
        this.text = text;
    }

    /** The text to show; null or empty when the message has none. */
    public String getText() {
        return text;
    }

    public String toString() {
        String t = getText();
        return t == null ? "" : t;
    }
}

package feature.messages;

/**
 * A message sent to the user for an account: its text is built when the message arrives, so it
 * carries its own HTML text and caption instead of looking them up by its key.
 */
public class NotificationMessage extends Message {

    private final String html;
    private final String text;
    private final String caption;

    public NotificationMessage(String key, String html, String text, String caption) {
        super(key);
        this.html = html;
        this.text = text;
        this.caption = caption;
    }

    /** The HTML text the message is shown with. */
    public String getHtml() {
        return html;
    }

    /** The text as it was built when the message arrived. */
    public String getText() {
        return text;
    }

    public String getCaption() {
        return caption;
    }
}

package feature.configure;

import java.awt.Component;

/**
 * A configuration page refused its values: names the page, the field to focus and the message to
 * show. A quiet exception keeps the page open without showing a message.
 */
public class ConfigureException extends Exception {
    private final String pageTitle;
    private final transient Component field;
    private final boolean showMessage;

    public ConfigureException(String pageTitle, Component field, String message, boolean showMessage) {
        super(message);
        this.pageTitle = pageTitle;
        this.field = field;
        this.showMessage = showMessage;
    }

    public ConfigureException(String message) {
        this(null, null, message, true);
    }

    /** The title of the page whose values were refused. */
    public String getPageTitle() {
        return pageTitle;
    }

    /** The field that holds the refused value; null when none does. */
    public Component getField() {
        return field;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    /** Focuses the refused field, when there is one. */
    public void focusField() {
        if (field != null) {
            field.requestFocus();
        }
    }
}

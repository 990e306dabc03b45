package trader.alert.detail;

import java.awt.Component;

import trader.alert.data.Alert;
import trader.common.tag.Tag;

/**
 * An alert detail that cannot be saved: the message tells why, and the component is the field
 * that the user must correct.
 */
public class AlertException extends trader.alert.data.AlertException {

    private final transient Component component;

    public AlertException(Alert alert, String message, Component component) {
        super(message, alert);
        this.component = component;
    }

    public static AlertException forMessage(Alert alert, String message, Component component) {
        return new AlertException(alert, message, component);
    }

    public static AlertException forTag(Alert alert, Tag tag, Component component) {
        return new AlertException(alert, tag.getText(), component);
    }

    /** Wraps another failure, keeping it as the cause. */
    public static AlertException forError(Alert alert, Exception error, Component component) {
        AlertException e = new AlertException(alert, error.getMessage(), component);
        e.initCause(error);
        return e;
    }

    /** The field to correct, or null. */
    public Component getComponent() {
        return component;
    }
}

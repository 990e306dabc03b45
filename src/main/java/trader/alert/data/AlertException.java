package trader.alert.data;

/**
 * An alert that cannot be saved or sent as it stands; the message tells the user why.
 */
public class AlertException extends Exception {

    private final Alert alert;

    public AlertException(String message) {
        this(message, null);
    }

    public AlertException(String message, Alert alert) {
        super(message);
        this.alert = alert;
    }

    /** The alert at fault, or null. */
    public Alert getAlert() {
        return alert;
    }
}

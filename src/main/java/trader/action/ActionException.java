package trader.action;

/**
 * Thrown when the state of a window does not allow an action to run, such as a failed validation.
 */
public class ActionException extends Exception {
    public ActionException(String message) {
        super(message);
    }

    public ActionException(String message, Throwable cause) {
        super(message, cause);
    }
}

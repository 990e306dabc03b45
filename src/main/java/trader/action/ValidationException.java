package trader.action;

/**
 * Thrown when values entered by the user are not valid; the message is shown to the user.
 */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}

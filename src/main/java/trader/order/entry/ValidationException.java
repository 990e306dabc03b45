package trader.order.entry;

/**
 * Thrown when a value entered in the order ticket is not valid; the message says why.
 */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}

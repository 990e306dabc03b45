package trader.order.entry;

/**
 * Thrown when an order entry cannot be submitted; the message says why.
 */
public class SubmitException extends Exception {
    public SubmitException(String message) {
        super(message);
    }
}

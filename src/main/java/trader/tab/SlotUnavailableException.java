package trader.tab;

/**
 * Thrown when a new tab frame is needed and no slot is free for it.
 */
public class SlotUnavailableException extends Exception {
    public SlotUnavailableException(String message) {
        super(message);
    }
}

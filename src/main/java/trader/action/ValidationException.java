package trader.action;

/**
 * Thrown when values entered by the user are not valid; the message is shown to the user.
 * It may name the page or field it comes from.
 */
public class ValidationException extends Exception {
    private final String source;

    public ValidationException(String message) {
        this(message, null);
    }

    public ValidationException(String message, String source) {
        super(message);
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}

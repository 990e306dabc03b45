package jclient;

/**
 * A value that a field or document does not accept, such as a limit outside its range.
 */
public class InvalidValueException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }
}

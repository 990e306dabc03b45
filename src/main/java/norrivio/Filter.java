package norrivio;

/**
 * Thrown when a field of a message cannot be decoded into an attribute value.
 */
public class Filter extends Exception {
	private static final long serialVersionUID = 1L;

	public Filter(String message) {
		super(message);
	}
}

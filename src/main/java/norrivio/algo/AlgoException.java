package norrivio.algo;

/**
 * Thrown when an algorithm's definition cannot be used, such as an attribute with no valid
 * value.
 */
public class AlgoException extends Exception {
	private static final long serialVersionUID = 1L;

	public AlgoException(String message) {
		super(message);
	}
}

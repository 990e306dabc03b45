package jfix;

/**
 * Checks on the ids of FIX fields.
 */
public class FixUtils {

	private FixUtils() {
	}

	/**
	 * A contract id is a positive whole number.
	 */
	public static boolean isValidId(String id) {
		if (id == null || id.trim().length() == 0) {
			return false;
		}
		try {
			return Long.parseLong(id.trim()) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}

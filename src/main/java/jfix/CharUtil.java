package jfix;

/**
 * Texts of the single-character codes of FIX fields: option rights (C, P), position effects
 * (O, C) and sides.
 */
public class CharUtil {

	private CharUtil() {
	}

	private static boolean isBlank(char c) {
		return c == 0 || c == ' ';
	}

	/**
	 * "Call" or "Put"; any other right gives its character, a blank one "".
	 */
	public static String formatRight(char right) {
		switch (Character.toUpperCase(right)) {
			case 'C':
				return "Call";
			case 'P':
				return "Put";
			default:
				return isBlank(right) ? "" : String.valueOf(right);
		}
	}

	public static String describe(char code) {
		return formatRight(code);
	}

	/**
	 * The code as text; a blank code gives "".
	 */
	public static String format(char code) {
		return isBlank(code) ? "" : String.valueOf(code);
	}

	/**
	 * The upper-case code as text; null for a blank code.
	 */
	public static String fromChar(char code) {
		return isBlank(code) ? null : String.valueOf(Character.toUpperCase(code));
	}

	/**
	 * "P" or "C" from a right typed by the user, such as "put" or "Call"; anything else gives "".
	 */
	public static String sanitize(String text) {
		if (text == null) {
			return "";
		}
		String t = text.trim().toUpperCase();
		if (t.length() == 0) {
			return "";
		}
		char c = t.charAt(0);
		return c == 'P' || c == 'C' ? String.valueOf(c) : "";
	}

	/**
	 * The text of a side or position effect code: BUY, SELL, SSHORT, OPEN, CLOSE.
	 */
	public static String toText(char code) {
		switch (code) {
			case 'O':
				return "OPEN";
			case 'C':
				return "CLOSE";
			case OrderCodes.BUY_CODE:
			case OrderCodes.SELL_CODE:
			case OrderCodes.SELL_SHORT_CODE:
			case OrderCodes.SELL_SHORT_EXEMPT_CODE:
				return OrderCodes.sideCode(code);
			default:
				return format(code);
		}
	}

	/**
	 * The code as written into a message; a blank code gives "".
	 */
	public static String toCode(char code) {
		return format(code);
	}
}

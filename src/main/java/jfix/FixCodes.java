package jfix;

/**
 * The texts of the time in force codes (FIX 59), as the order entry's time in force combo shows
 * them.
 */
public class FixCodes {

	private FixCodes() {
	}

	public static String describe(char timeInForce) {
		return FixTimeInForce.fromCode(String.valueOf(timeInForce)).toString();
	}
}

package jfix;

/**
 * Conversion modes for text typed into contract fields.
 */
public class FixConstants {

	/** Keep the text as typed. */
	public static final int AS_TYPED = 0;

	/** Upper case, as symbols are looked up. */
	public static final int UPPER_CASE = 1;

	public static final int LOOKUP_MODE = UPPER_CASE;

	private FixConstants() {
	}
}

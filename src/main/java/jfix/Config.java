package jfix;

/**
 * Base of the values decoded from one incoming message.
 */
public abstract class Config extends ParserBase {

	public static final char SEPARATOR_CHAR = '\u0001';

	/**
	 * Stays 0 while the program runs; the branches that test it take their normal path then.
	 */
	public static int branchMode = 0;

	protected Config() {
	}
}

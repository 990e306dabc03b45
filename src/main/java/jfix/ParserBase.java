package jfix;

/**
 * Base of the classes that read FIX text. It holds the field separator and hands out the ids
 * that requests and sessions carry.
 */
public abstract class ParserBase {

	/** Ends every tag=value field. */
	public static final String SEPARATOR = "\u0001";

	/** The separator as StringTokenizer delimiters. */
	public static String delimiter = SEPARATOR;

	public static final String DELIMITERS = SEPARATOR;

	/**
	 * Stays 0 while the program runs; the branches that test it take their normal path then.
	 */
	public static int flowGuard = 0;

	private static int idCounter = 0;

	private static int sessionCounter = 0;

	protected ParserBase() {
	}

	/**
	 * Returns prefix followed by a counter that grows with each id handed out, so no two ids of a
	 * run are the same.
	 */
	public static synchronized String createId(String prefix) {
		return (prefix == null ? "" : prefix) + (++idCounter);
	}

	public static String newRequestId(String prefix) {
		return createId(prefix);
	}

	public static String nextId(String prefix) {
		return createId(prefix);
	}

	/**
	 * Session ids start from the current time, so a new login does not reuse an earlier id.
	 */
	public static synchronized String nextSessionId() {
		return Long.toString(System.currentTimeMillis(), 36) + "." + (++sessionCounter);
	}
}

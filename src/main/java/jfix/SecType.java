package jfix;

/**
 * The type a basket line asks for: none given, a bond, or any cached type.
 */
public class SecType {

	public static final SecType NONE = new SecType("");
	/** A bond line names its maturity date and its coupon. */
	public static final SecType BOND = new SecType("BOND", true, true);
	public static final SecType CACHEABLE = new SecType("*");

	private final String code;
	private final boolean requiresDate;
	private final boolean requiresNumber;

	private SecType(String code) {
		this(code, false, false);
	}

	private SecType(String code, boolean requiresDate, boolean requiresNumber) {
		this.code = code;
		this.requiresDate = requiresDate;
		this.requiresNumber = requiresNumber;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Whether a line of this type must give a date to name its security.
	 */
	public boolean requiresDate() {
		return requiresDate;
	}

	/**
	 * Whether a line of this type must give a number to name its security.
	 */
	public boolean requiresNumber() {
		return requiresNumber;
	}

	/**
	 * Null and NONE are not valid types.
	 */
	public static boolean isInvalid(SecType type) {
		return type == null || type == NONE;
	}

	@Override
	public String toString() {
		return code;
	}
}

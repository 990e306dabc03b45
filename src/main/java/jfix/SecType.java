package jfix;

/**
 * The type a basket line asks for: none given, a bond, any cached type, or one of the instrument
 * types, named by its code. A type that expires needs a date, one with a strike a number.
 */
public class SecType {

	public static final SecType NONE = new SecType("");
	/** A bond line names its maturity date and its coupon. */
	public static final SecType BOND = new SecType("BOND", true, true);
	public static final SecType CACHEABLE = new SecType("*");
	public static final SecType STOCK = new SecType("STK");
	public static final SecType OPTION = new SecType("OPT", true, true);
	public static final SecType FUTURE = new SecType("FUT", true, false);
	public static final SecType FUTURE_OPTION = new SecType("FOP", true, true);
	public static final SecType WARRANT = new SecType("WAR", true, true);
	public static final SecType INDEX = new SecType("IND");
	public static final SecType CASH = new SecType("CASH");
	public static final SecType FUND = new SecType("FUND");

	private static final SecType[] ALL = { BOND, CACHEABLE, STOCK, OPTION, FUTURE, FUTURE_OPTION, WARRANT,
			INDEX, CASH, FUND };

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
	 * The type of that code, in any case; NONE when the code names no type.
	 */
	public static SecType forCode(String code) {
		if (code != null) {
			String key = code.trim();
			for (int i = 0; i < ALL.length; i++) {
				if (ALL[i].code.equalsIgnoreCase(key)) {
					return ALL[i];
				}
			}
		}
		return NONE;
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

package jfix;

/**
 * The type a basket line asks for: none given, a bond, any cached type, or one of the instrument
 * types, named by its code. A type that expires needs a date, one with a strike a number. Each is
 * a kind of instrument type: its FIX text is its code, and its rank and properties are those of
 * the instrument type of the same code.
 */
public class SecType extends InstrumentType {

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
	/** The type a line asks for when it names none of its own */
	public static final SecType DEFAULT = NONE;

	private static final SecType[] ALL = { BOND, CACHEABLE, STOCK, OPTION, FUTURE, FUTURE_OPTION, WARRANT,
			INDEX, CASH, FUND };

	private final String code;
	private final boolean requiresDate;
	private final boolean requiresNumber;

	private SecType(String code) {
		this(code, false, false);
	}

	private SecType(String code, boolean requiresDate, boolean requiresNumber) {
		super(code, null, rankOf(code), -1);
		this.code = code;
		this.requiresDate = requiresDate;
		this.requiresNumber = requiresNumber;
	}

	/**
	 * The rank of the instrument type of the code; a code that names none comes last.
	 */
	private static int rankOf(String code) {
		InstrumentType type = InstrumentType.fromCode(code);
		return type == null ? 100 : type.getGroup();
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

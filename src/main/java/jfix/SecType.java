package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The type a basket line asks for: none given, a bond, any cached type, or one of the instrument
 * types, named by its code.
 */
public class SecType {

	public static final SecType NONE = new SecType("");
	/** A bond line names its maturity date and its coupon. */
	public static final SecType BOND = new SecType("BOND", true, true);
	public static final SecType CACHEABLE = new SecType("*");

	private static final Map byCode = new HashMap();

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
	 * The type of that code: BOND or CACHEABLE, else the instrument type of that code, which needs
	 * a date when it expires and a number when it has a strike. NONE when the code names no type.
	 */
	public static synchronized SecType forCode(String code) {
		if (code == null) {
			return NONE;
		}
		String key = code.trim().toUpperCase();
		if (key.equals(BOND.code)) {
			return BOND;
		}
		if (key.equals(CACHEABLE.code)) {
			return CACHEABLE;
		}
		SecType type = (SecType) byCode.get(key);
		if (type == null) {
			InstrumentType instrument = key.length() == 0 ? null : InstrumentType.fromCode(key);
			if (instrument == null) {
				return NONE;
			}
			type = new SecType(instrument.toString(), instrument.hasExpiry(), instrument.hasStrike());
			byCode.put(key, type);
			byCode.put(type.code, type);
		}
		return type;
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

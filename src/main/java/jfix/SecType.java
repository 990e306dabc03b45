package jfix;

/**
 * The type a basket line asks for: none given, a bond, or any cached type.
 */
public class SecType {

	public static final SecType NONE = new SecType("");
	public static final SecType BOND = new SecType("BOND");
	public static final SecType CACHEABLE = new SecType("*");

	private final String code;

	private SecType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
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

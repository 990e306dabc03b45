package jfix;

import java.util.Calendar;

/**
 * Helpers for the values of exchange and contract fields.
 */
public class Fields {

	public static final String SMART = "SMART";

	/** Placeholder entries of selection lists. */
	private static final String ALL = "All";

	/** Exchanges that are never reached through SMART routing. */
	private static final String[] EXCLUDED_EXCHANGES = { "IBSX", "MIBSX" };

	private Fields() {
	}

	/**
	 * Trimmed and upper case; null stays null.
	 */
	public static String normalize(String name) {
		return name == null ? null : name.trim().toUpperCase();
	}

	/**
	 * Clears the time of day, leaving the date.
	 */
	public static void normalize(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * The exchange as sent in field 207: normalized, "" for none.
	 */
	public static String formatExchange(String exchange) {
		String name = normalize(exchange);
		return name == null ? "" : name;
	}

	/**
	 * Escapes '%', '=' and the field separator as %XX, so the value fits into one field.
	 * {@link FieldDecoder#decode} undoes it.
	 */
	public static String encode(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '%' || c == '=' || c == FixMessage.SOH) {
				String hex = Integer.toHexString(c).toUpperCase();
				sb.append('%').append(hex.length() < 2 ? "0" + hex : hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Whether a list entry is the "All" placeholder (or "*").
	 */
	public static boolean isAll(String text) {
		return text != null && (ALL.equalsIgnoreCase(text.trim()) || "*".equals(text.trim()));
	}

	/**
	 * Keys match ignoring case; null matches nothing.
	 */
	public static boolean matches(String contractKey, String key) {
		return contractKey != null && key != null && contractKey.equalsIgnoreCase(key);
	}

	public static boolean isSmartRouted(String exchange) {
		return exchange != null && normalize(exchange).startsWith(SMART);
	}

	/**
	 * Empty exchanges and the exchanges SMART never routes to.
	 */
	public static boolean isExcludedExchange(String exchange) {
		String name = normalize(exchange);
		if (name == null || name.length() == 0) {
			return true;
		}
		for (int i = 0; i < EXCLUDED_EXCHANGES.length; i++) {
			if (EXCLUDED_EXCHANGES[i].equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether an order on the exchange may go through SMART instead: a tradable type, an
	 * exchange SMART reaches, not forex, and not a non-clearing account.
	 */
	public static boolean supportsSmart(String exchange, InstrumentType type, String account) {
		return type != null && type.isTradable()
				&& !isExcludedExchange(exchange)
				&& !OrderCodes.isCash(exchange)
				&& !AccountList.isNcAccount(account);
	}

	/**
	 * A symbol can be traded when it is given and holds no wildcard.
	 */
	public static boolean isSupported(String symbol) {
		return symbol != null && symbol.trim().length() > 0 && symbol.indexOf('*') < 0;
	}
}

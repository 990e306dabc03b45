package jfix;

import ji18n.Language;

/**
 * The order side codes of FIX field 54 and their texts: '1' buy, '2' sell, '5' sell short, '6'
 * sell short exempt. Also the time-in-force texts and the order type codes left out of order
 * views.
 */
public class OrderCodes {

	public static final char BUY_CODE = '1';
	public static final char SELL_CODE = '2';
	public static final char SELL_SHORT_CODE = '5';
	public static final char SELL_SHORT_EXEMPT_CODE = '6';

	public static final String BUY = "BUY";
	public static final String SELL = "SELL";
	public static final String SELL_SHORT = "SSHORT";

	private static final String LEND = "LEND";
	private static final String BORROW = "BORROW";

	/** Type codes of orders that order views leave out (internal hedge and allocation orders). */
	private static final String EXCLUDED_TYPES = "HA";

	/** Forex exchanges are named IDEAL and its variants. */
	private static final String FOREX_PREFIX = "IDEAL";

	private OrderCodes() {
	}

	public static boolean isBuy(int side) {
		return side == BUY_CODE;
	}

	/**
	 * Sell and both short sales.
	 */
	public static boolean isSell(int side) {
		return side == SELL_CODE || side == SELL_SHORT_CODE || side == SELL_SHORT_EXEMPT_CODE;
	}

	public static boolean isSideMatch(int side) {
		return isBuy(side);
	}

	/**
	 * BUY, SELL or SSHORT; an unknown code gives its own character.
	 */
	public static String sideCode(int side) {
		switch (side) {
			case BUY_CODE:
				return BUY;
			case SELL_CODE:
				return SELL;
			case SELL_SHORT_CODE:
			case SELL_SHORT_EXEMPT_CODE:
				return SELL_SHORT;
			default:
				return String.valueOf((char) side);
		}
	}

	/**
	 * The translated side name.
	 */
	public static String getSideName(int side) {
		return Language.get(sideCode(side));
	}

	/**
	 * The side of one currency of a forex order: the counter currency (counter true) goes the
	 * other way.
	 */
	public static String label(int side, boolean counter) {
		boolean buy = isBuy(side) != counter;
		return Language.get(buy ? BUY : SELL);
	}

	/**
	 * BUY (or LEND for a stock loan) and SELL (or BORROW).
	 */
	public static String getSideLabel(int side, int typeCode) {
		boolean slb = typeCode == InstrumentType.SLB.getCode();
		if (isBuy(side)) {
			return slb ? BORROW : BUY;
		}
		return slb ? LEND : sideCode(side);
	}

	public static String getSideLabel(int side, int typeCode, Object orderType, Object direction) {
		return getSideLabel(side, typeCode);
	}

	/**
	 * The side's label that the trades show (the Action column, the activity log, chart markers) of
	 * a trade in the security type (its code or its name): BUY, SELL or SSHORT; a stock loan's
	 * BORROW or LEND.
	 */
	public static String format(int side, Object secType, Object orderType, Object reference) {
		boolean slb = String.valueOf(InstrumentType.SLB.getCode()).equals(String.valueOf(secType)) || InstrumentType.SLB.fixCode().equals(secType);
		return getSideLabel(side, slb ? InstrumentType.SLB.getCode() : 0, orderType, reference);
	}

	/**
	 * The code of a side text: BUY gives '1', SELL '2', SSHORT '5'; the text may also be the code
	 * itself. Anything else gives 0.
	 */
	public static char toCode(String text) {
		if (text == null) {
			return 0;
		}
		String t = text.trim().toUpperCase();
		if (t.equals(BUY) || t.equals(BORROW) || t.equals("1")) {
			return BUY_CODE;
		}
		if (t.equals(SELL) || t.equals(LEND) || t.equals("2")) {
			return SELL_CODE;
		}
		if (t.equals(SELL_SHORT) || t.equals("5")) {
			return SELL_SHORT_CODE;
		}
		if (t.equals("6")) {
			return SELL_SHORT_EXEMPT_CODE;
		}
		return 0;
	}

	public static char toSide(String text) {
		char code = toCode(text);
		if (code == 0 && text != null) {
			// a translated side name
			if (text.equalsIgnoreCase(Language.get(BUY))) {
				return BUY_CODE;
			}
			if (text.equalsIgnoreCase(Language.get(SELL))) {
				return SELL_CODE;
			}
		}
		return code;
	}

	public static char fromString(String text) {
		return toSide(text);
	}

	/**
	 * The text of a time in force code (FIX 59).
	 */
	public static String toText(char tif) {
		FixTimeInForce value = FixTimeInForce.fromCode(String.valueOf(tif));
		return value.toString();
	}

	public static boolean isExcluded(char typeCode) {
		return typeCode != 0 && EXCLUDED_TYPES.indexOf(typeCode) >= 0;
	}

	/**
	 * Forex exchanges trade cash.
	 */
	public static boolean isCash(String exchange) {
		return exchange != null && exchange.toUpperCase().startsWith(FOREX_PREFIX);
	}
}

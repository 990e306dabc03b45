package jfix;

/**
 * Facts about side codes (FIX 54).
 */
public class SideCodes {

	private SideCodes() {
	}

	/**
	 * Sell short and sell short exempt.
	 */
	public static boolean isShort(char side) {
		return side == OrderCodes.SELL_SHORT_CODE || side == OrderCodes.SELL_SHORT_EXEMPT_CODE;
	}
}

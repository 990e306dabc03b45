package jfix;

/**
 * Facts about exchange names.
 */
public class Exchanges {

	private Exchanges() {
	}

	/**
	 * Forex exchanges trade cash.
	 */
	public static boolean isForex(String exchange) {
		return OrderCodes.isCash(exchange);
	}
}

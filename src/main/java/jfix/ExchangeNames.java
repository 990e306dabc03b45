package jfix;

/**
 * Brings the exchange names of incoming messages to the form the client uses.
 */
public class ExchangeNames {

	private ExchangeNames() {
	}

	/**
	 * Normalized, with the old name of the smart router mapped to SMART.
	 */
	public static String resolve(String name) {
		return ExchangeMap.normalizeSymbol(Fields.normalize(name));
	}
}

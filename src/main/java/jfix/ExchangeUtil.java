package jfix;

/**
 * Exchange names as settings keep them.
 */
public class ExchangeUtil {

	private ExchangeUtil() {
	}

	public static String normalize(String name) {
		return ExchangeNames.resolve(name);
	}
}

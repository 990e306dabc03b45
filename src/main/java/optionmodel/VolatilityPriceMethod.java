/*
 * A closed set of four named constants, one per quote an implied volatility may come from; the
 * private constructor allows no other instances, and equals is not overridden, so equality is
 * identity.
 */
package optionmodel;

/**
 * Which price an implied volatility is taken from.
 */
public class VolatilityPriceMethod {

	public static final VolatilityPriceMethod BID = new VolatilityPriceMethod("BID");
	public static final VolatilityPriceMethod ASK = new VolatilityPriceMethod("ASK");
	public static final VolatilityPriceMethod MID = new VolatilityPriceMethod("MID");
	public static final VolatilityPriceMethod LAST = new VolatilityPriceMethod("LAST");

	private final String name;

	private VolatilityPriceMethod(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Gives the name set at construction, so MID prints as "MID".
		return name;
	}
}

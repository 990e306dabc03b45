package jfix;

/**
 * Whether the price of an execution is a price or a yield.
 */
public class PriceType {

	public static final PriceType PRICE = new PriceType("PRICE");
	public static final PriceType YIELD = new PriceType("YIELD");

	private final String name;

	private PriceType(String name) {
		this.name = name;
	}

	/**
	 * YIELD for "YIELD" (any case), else PRICE.
	 */
	public static PriceType fromString(String text) {
		return YIELD.name.equalsIgnoreCase(text) ? YIELD : PRICE;
	}

	/**
	 * Only a price gives an execution a value; a yield does not.
	 */
	public boolean isValid() {
		return this == PRICE;
	}

	@Override
	public String toString() {
		return name;
	}
}

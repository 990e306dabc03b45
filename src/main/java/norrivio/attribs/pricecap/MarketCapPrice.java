package norrivio.attribs.pricecap;

/**
 * The market cap of an order: the price that a market order may reach at most. NONE is the price
 * of an order without a cap; Double.MAX_VALUE stands for it.
 */
public class MarketCapPrice {
	public static final MarketCapPrice NONE = new MarketCapPrice(Double.MAX_VALUE);

	private double value;

	public MarketCapPrice() {
		this(Double.MAX_VALUE);
	}

	private MarketCapPrice(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Takes the price of other: setPrice(NONE) removes the cap.
	 */
	public void setPrice(MarketCapPrice other) {
		this.value = other.value;
	}
}

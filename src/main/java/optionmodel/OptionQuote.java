package optionmodel;

/**
 * A price computed by the option model with the volatility it rests on. Double.MAX_VALUE stands
 * for no price.
 */
public class OptionQuote {

	public static final OptionQuote NONE = new OptionQuote(Double.MAX_VALUE, Double.MAX_VALUE);

	private final double price;
	private final double volatility;

	public OptionQuote(double price, double volatility) {
		this.price = price;
		this.volatility = volatility;
	}

	public double getPrice() {
		return price;
	}

	public double getVolatility() {
		return volatility;
	}
}

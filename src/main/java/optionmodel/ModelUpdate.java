package optionmodel;

/**
 * A change of model values for one contract: model price and volatility. Double.MAX_VALUE stands
 * for no value.
 */
public class ModelUpdate {

	private final int conid;
	private final double modelPrice;
	private final double volatility;

	public ModelUpdate(int conid, double modelPrice, double volatility) {
		this.conid = conid;
		this.modelPrice = modelPrice;
		this.volatility = volatility;
	}

	public int getConid() {
		return conid;
	}

	public double getModelPrice() {
		return modelPrice;
	}

	public double getVolatility() {
		return volatility;
	}
}

package optionmodel;

/**
 * The model price of a delta-neutral order and the model value of its position (price times
 * quantity and multiplier). Double.MAX_VALUE stands for no price.
 */
public class MarketModel {

	private final double modelPrice;
	private final double quantity;
	private final double multiplier;

	public MarketModel(double modelPrice, double quantity, double multiplier) {
		this.modelPrice = modelPrice;
		this.quantity = quantity;
		this.multiplier = multiplier;
	}

	public double getModelPrice() {
		return modelPrice;
	}

	public double getModelValue() {
		return modelPrice == Double.MAX_VALUE ? Double.MAX_VALUE : modelPrice * quantity * multiplier;
	}
}

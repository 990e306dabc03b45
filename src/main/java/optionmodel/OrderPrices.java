package optionmodel;

/**
 * The limit and auxiliary prices the option model gives an order. Double.MAX_VALUE stands for
 * unset.
 */
public class OrderPrices {

	private final double price;
	private final double auxPrice;

	public OrderPrices(double price, double auxPrice) {
		this.price = price;
		this.auxPrice = auxPrice;
	}

	public double getPrice() {
		return price;
	}

	public double getAuxPrice() {
		return auxPrice;
	}
}

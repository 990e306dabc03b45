package feature.algotrader;

/**
 * A fixed price, the one the user entered; it needs no market data.
 */
class AbsolutePriceSource implements PriceSource {
	private final AlgoPrice price;

	AbsolutePriceSource(AlgoPrice price) {
		this.price = price;
	}

	public double getPrice() {
		return price.getOffset();
	}

	public String getSourceName() {
		return price.getPriceType().toString();
	}
}

package feature.algotrader;

/**
 * The price of the algo's own last fill plus the offset; none before the first fill.
 */
class LastTradePriceSource implements PriceSource {
	private final AlgoContent content;
	private final AlgoPrice price;

	LastTradePriceSource(AlgoContent content, AlgoPrice price) {
		this.content = content;
		this.price = price;
	}

	public double getPrice() {
		double last = content.getMyLastTradePrice();
		if (last == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		return (price.getOffset() == Double.MAX_VALUE) ? last : last + price.getOffset();
	}

	public String getSourceName() {
		return price.getPriceType().toString();
	}
}

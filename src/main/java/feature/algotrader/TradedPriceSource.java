package feature.algotrader;

/**
 * A price relative to what the algo has traded: the base, moved by one increment per full block
 * of shares filled, down for a buy ('1') and up for a sell. For example base 10.00, increment
 * 0.05, blocks of 100 and 250 filled give 9.90 for a buy.
 */
class TradedPriceSource implements PriceSource {
	private final AlgoContent content;
	private final AlgoPrice price;

	TradedPriceSource(AlgoContent content, AlgoPrice price) {
		this.content = content;
		this.price = price;
	}

	public double getPrice() {
		int shares = price.getRelShares();
		int traded = content.getFilledSize();
		if (price.getRelBase() == Double.MAX_VALUE || price.getRelIncrement() == Double.MAX_VALUE
				|| shares == Integer.MAX_VALUE || shares == 0 || traded == Integer.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		double direction = content.getOrderSide() == '1' ? -1.0D : 1.0D;
		return price.getRelBase() + direction * price.getRelIncrement() * (traded / shares);
	}

	public String getSourceName() {
		return price.getPriceType().toString();
	}
}

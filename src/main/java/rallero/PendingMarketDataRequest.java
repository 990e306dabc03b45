package rallero;

import app.marketdata.MarketDataType;

/**
 * A market data request that waits for its answer: who asked, and for which kind of data.
 */
public class PendingMarketDataRequest {
	private final MarketDataSubscriber subscriber;
	private final MarketDataType type;

	public PendingMarketDataRequest(final MarketDataSubscriber subscriber, final MarketDataType type) {
		this.subscriber = subscriber;
		this.type = type;
	}

	public MarketDataSubscriber getSubscriber() {
		return this.subscriber;
	}

	public MarketDataType getType() {
		return this.type;
	}
}

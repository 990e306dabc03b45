package rallero;

import jclient.SubscriptionList;

/**
 * A market data request as the chart side passes it on: the client's FIX market data request,
 * under the name the chart classes use.
 */
public class MarketDataRequest extends jclient.MarketDataRequest {

	public MarketDataRequest(final char requestType, final SubscriptionList entries) {
		super(requestType, entries);
	}
}

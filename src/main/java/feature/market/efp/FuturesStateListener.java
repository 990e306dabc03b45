/*
 * Market-data observer that reprices all of a bridge's registered orders and then refreshes the
 * combo; attached to the stock contract.
 */
package feature.market.efp;

import jclient.ObserverRegistry;
import jclient.Updatable;

class FuturesStateListener implements Updatable
{
	final EfpMarketBridge bridge;

	FuturesStateListener(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	public void update2(ObserverRegistry model)
	{
		EfpMarketBridge.recalcAllOf(bridge);
		bridge.requestRefresh();
	}
}

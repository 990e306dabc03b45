/*
 * Market-data observer that only refreshes the combo; the bridge attaches it to the futures
 * contract.
 */
package feature.market.efp;

import jclient.ObserverRegistry;
import jclient.Updatable;

class StockStateListener implements Updatable
{
	final EfpMarketBridge bridge;

	StockStateListener(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	public void update2(ObserverRegistry model)
	{
		bridge.requestRefresh();
	}
}

/*
 * Callback for the futures request; the loaded contract becomes the bridge's futures, which then
 * requests dividends.
 */
package feature.market.efp;

import jclient.Instrument2;

import trader.common.data.ContractDataListener;

class FuturesDataListener implements ContractDataListener
{
	final EfpMarketBridge bridge;

	FuturesDataListener(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	public void onLoaded(Instrument2 result)
	{
		EfpMarketBridge.attachFuturesECOf(bridge, result);
	}
}

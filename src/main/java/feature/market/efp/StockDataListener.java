/*
 * Callback for the stock request; hands the result to the bridge, which then requests the futures
 * contract.
 */
package feature.market.efp;

import jclient.Instrument2;

import trader.common.data.ContractDataListener;

class StockDataListener implements ContractDataListener
{
	final EfpMarketBridge bridge;

	StockDataListener(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	public void onLoaded(Instrument2 result)
	{
		EfpMarketBridge.attachStockECOf(bridge, result);
	}
}

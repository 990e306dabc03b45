package feature.market.efp;

import jclient.Instrument2;

import trader.common.data.ChartState;

class StockDataListener implements ChartState
{
	final EfpMarketBridge bridge;

	StockDataListener(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	/**
	 * Attaching the loaded stock starts the futures request.
	 */
	public void onLoaded(Instrument2 result)
	{
		EfpMarketBridge.attachStockECOf(bridge, result);
	}
}

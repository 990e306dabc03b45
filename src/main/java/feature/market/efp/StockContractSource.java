/*
 * Supplies the bridge's futures contract as the source contract; null until the futures have
 * loaded.
 */
package feature.market.efp;

import jclient.Instrument2;

import trader.common.InstrumentHolder;

class StockContractSource implements InstrumentHolder
{
	final EfpMarketBridge bridge;

	StockContractSource(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	public Instrument2 getSourceContract()
	{
		return EfpMarketBridge.getFuturesECOf(bridge);
	}
}

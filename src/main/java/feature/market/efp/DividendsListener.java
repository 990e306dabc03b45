/*
 * Handles the dividend request result: success completes the bridge's load chain, failure is only
 * logged.
 */
package feature.market.efp;

import feature.dividends.CandlestickRenderer;
import feature.dividends.ObservableDividendSchedule;

import jutils.AdjustmentSettings;

class DividendsListener implements CandlestickRenderer
{
	final EfpMarketBridge bridge;

	DividendsListener(EfpMarketBridge bridge)
	{
		this.bridge = bridge;
	}

	public void onDividends(ObservableDividendSchedule result)
	{
		EfpMarketBridge.attachDividendsOf(bridge, result);
	}

	public void onFailure(String failureReason)
	{
		// No retry here, so the bridge's dividends stay null and it is not ready to display.
		AdjustmentSettings.logWarning("failed to retrieve dividends for [" +
				EfpMarketBridge.getStockECOf(bridge) + "]: " +
				failureReason);
	}
}

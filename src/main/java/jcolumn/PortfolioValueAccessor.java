package jcolumn;

import jclient.Instrument2;
import belvalio.PortfolioAggregation;
import brabeto.PortfolioBase;
import trader.common.PriceUtil;

class PortfolioValueAccessor
    implements PortfolioAggregation.IPortfolioValueAccessor
{
	/**
	 * Aggregated value for the instrument, formatted with that instrument's own price formatting.
	 */
	public String getValue(PortfolioBase portfolio, Instrument2 instrument)
    {
        double amount = PortfolioAggregation.valueOf(portfolio, instrument);
        return PriceUtil.format(instrument, amount);
    }
}

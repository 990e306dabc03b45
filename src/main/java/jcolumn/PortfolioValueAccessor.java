/*
 * Formats portfolio figures for an instrument. getValue formats the aggregated value, and
 * getDisplayValue looks up the instrument's entry by code and formats its position through the
 * average-cost formatter.
 */
package jcolumn;

import jclient.Instrument2;
import belvalio.PortfolioAggregation;
import brabeto.ExpandRequest;
import brabeto.PortfolioBase;
import trader.common.PriceUtil;

class PortfolioValueAccessor
    implements PortfolioAggregation.IPortfolioValueAccessor
{
	public String getValue(PortfolioBase portfolio, Instrument2 instrument)
    {
        double amount = PortfolioAggregation.valueOf(portfolio, instrument);
        return PriceUtil.format(instrument, amount);
    }

	public String getDisplayValue(PortfolioBase mark, Instrument2 instrument) {

		ExpandRequest req = mark.getEntry(instrument.getCode());
		// A missing entry passes Double.MAX_VALUE to the formatter instead of a computed position.
		double position = req == null
						  ? Double.MAX_VALUE
						  : AbstractPositionColumn.computePosition(req.getAmount(), instrument);
		return AvgCostColumn.formatAvgCost(instrument, position);
	}
}

package feature.market.efp;

import jclient.PriceMath;

/**
 * Bid and ask both take the low price, so they always match.
 */
class LowPriceCalc extends Filter
{
	LowPriceCalc(BasisPointsComputation that, StockDividendAnnotation dividendSchedule)
	{
		super(that, dividendSchedule, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		return stockEC.getLow();
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		return stockEC.getLow();
	}
}

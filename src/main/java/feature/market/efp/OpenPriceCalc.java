package feature.market.efp;

import jclient.PriceMath;

/**
 * Bid and ask both take the open price, so they always match.
 */
class OpenPriceCalc extends Filter
{
	OpenPriceCalc(BasisPointsComputation that, StockDividendAnnotation dividendSchedule)
	{
		super(that, dividendSchedule, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		return stockEC.getOpen();
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		return stockEC.getOpen();
	}
}

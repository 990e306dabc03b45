/*
 * Filter that yields the bid for the bid side and the ask for the ask side only on a direct quote;
 * otherwise Double.MAX_VALUE marks no price.
 */
package feature.market.efp;

import jclient.PriceMath;

class QuoteGatedCalc extends Filter
{
	QuoteGatedCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		if (!stockEC.isDirectQuote())
		{
			return Double.MAX_VALUE;
		}
		else
		{
			return stockEC.getBid();
		}
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		if (!stockEC.isDirectQuote())
		{
			return Double.MAX_VALUE;
		}
		else
		{
			return stockEC.getAsk();
		}
	}
}

/*
 * Filter that yields prices only for inverted quotes and then crosses the sides, bid reading the
 * ask and ask reading the bid; otherwise Double.MAX_VALUE marks no price.
 */
package feature.market.efp;

import jclient.PriceMath;

class OdGatedCalc extends Filter
{
	OdGatedCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		if (!stockEC.isInvertedQuote())
		{
			return Double.MAX_VALUE;
		}
		else
		{
			return stockEC.getAsk();
		}
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		if (!stockEC.isInvertedQuote())
		{
			return Double.MAX_VALUE;
		}
		else
		{
			return stockEC.getBid();
		}
	}
}

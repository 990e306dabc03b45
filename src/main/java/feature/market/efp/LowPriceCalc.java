/*
 * Filter whose bid and ask both return the given market data's session low, whatever the side.
 */
package feature.market.efp;

import jclient.PriceMath;

class LowPriceCalc extends Filter
{
	LowPriceCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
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

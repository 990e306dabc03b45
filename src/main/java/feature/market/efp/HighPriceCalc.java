/*
 * Filter whose bid and ask both return the given market data's session high, whatever the side.
 */
package feature.market.efp;

import jclient.PriceMath;

class HighPriceCalc extends Filter
{
	HighPriceCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		return stockEC.getHigh();
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		return stockEC.getHigh();
	}
}

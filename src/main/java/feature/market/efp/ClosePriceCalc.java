/*
 * Filter whose bid and ask both return the given market data's close, whatever the side.
 */
package feature.market.efp;

import jclient.PriceMath;

class ClosePriceCalc extends Filter
{
	ClosePriceCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		return stockEC.getClose();
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		return stockEC.getClose();
	}
}

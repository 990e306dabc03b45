/*
 * Filter whose bid and ask both return the given market data's last price, whatever the side.
 */
package feature.market.efp;

import jclient.PriceMath;

class LastPriceCalc extends Filter
{
	LastPriceCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
	}

	@Override
	public double computeBid(PriceMath stockEC)
	{
		return stockEC.getLast();
	}

	@Override
	public double computeAsk(PriceMath stockEC)
	{
		return stockEC.getLast();
	}
}

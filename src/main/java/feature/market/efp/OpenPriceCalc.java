/*
 * Filter whose bid and ask both return the given market data's open price, whatever the side.
 */
package feature.market.efp;

import jclient.PriceMath;

class OpenPriceCalc extends Filter
{
	OpenPriceCalc(BasisPointsComputation that, QuoteSide side)
	{
		super(that, side, null);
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

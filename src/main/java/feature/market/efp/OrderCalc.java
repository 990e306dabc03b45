package feature.market.efp;

import norrivio.Attributes;

import jclient.Order;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

/**
 * Prices efp orders. Such an order asks for a rate in basis points (its BasisPoints attribute);
 * its limit is the combo price that the rate stands for on the order's side.
 */
class OrderCalc
{
	private final Filter calc;

	OrderCalc(Filter calc)
	{
		this.calc = calc;
	}

	/**
	 * The limit price for the order's rate, or Double.MAX_VALUE while the order names no rate or
	 * the bridge lacks data.
	 */
	double computePrice(Attributes attributes)
	{
		Double basisPoints = attributes.getBasisPoints();
		if (basisPoints == null)
		{
			return Double.MAX_VALUE;
		}
		return calc.priceFor(basisPoints.doubleValue());
	}

	/**
	 * An order is priced here while its efp mode is on and it names a rate.
	 */
	boolean handles(Order order)
	{
		Attributes attributes = order.getAttributes();
		return AdjustmentSettings.isEnabled(attributes.getEfpMode())
				&& attributes.getBasisPoints() != null;
	}

	/**
	 * A computed price m replaces the current limit n when it is set and differs from it.
	 */
	boolean needsUpdate(double m, double n)
	{
		return PriceMath.isPriceSet(m)
				&& (!PriceMath.isPriceSet(n) || !AdjustmentSettings.isZero(m - n));
	}
}

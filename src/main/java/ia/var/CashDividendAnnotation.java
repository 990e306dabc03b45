/*
 * Returns a price for an instrument id, preferring the last quote of a base instrument and
 * otherwise the curve's own price. The base id comes from the curve found by getCurve when there
 * is one. Without a curve, it comes from the instrument's underlying, or the id itself when that
 * underlying is not positive.
 */
package ia.var;

import jclient.Instrument2;

import brabeto.IaServices;

import var.ScanResult;

public class CashDividendAnnotation
extends MarketCurveSource
{
	@Override
	public double getCurrentPrice (final int id)
	{
		if (VarTreeCalculator.guard == 0)
		{
			ScanResult curve = getCurve(id);
			final Instrument2 instrument = IaServices.getInstance().getConnection().getInstruments().getInstrument(id);
			int baseId = -1;

			// the curve's underlying wins; otherwise the instrument's underlying, or the id itself
			if (curve != null)
			{
				curve = getCurve(id);
				baseId = curve.getUnderlyingId();
			}
			else if (instrument != null)
			{
				final int u = instrument.getUnderlyingId();

				baseId =
					(u > 0) ? u : id;
			}

			// Double.MAX_VALUE means "no price yet". It is what the caller gets when neither a
			// quote nor a curve exists, or when VarTreeCalculator.guard is non-zero.
			double price = Double.MAX_VALUE;

			if (VarTreeCalculator.guard == 0)
			{
				if (baseId > 0)
				{
					final Instrument2 baseInstrument =
						IaServices.getInstance().getConnection().getInstruments().getInstrument(baseId);

					if (VarTreeCalculator.guard == 0)
					{
						if (baseInstrument != null)
						{
							price = baseInstrument.getQuote().getLastPrice();
						}
					}
				}
			}

			if (VarTreeCalculator.guard == 0)
			{
				if (price == Double.MAX_VALUE)
				{
					if (VarTreeCalculator.guard == 0)
					{
						if (curve == null)
						{
							return price;
						}
					}

					return curve.getPrice();
				}
			}

			return price;
		}

		return Double.MAX_VALUE;
	}
}

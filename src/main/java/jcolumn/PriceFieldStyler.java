package jcolumn;

import jclient.Instrument2;

import veldaren.PriceTextField;

/**
 * Styles a price field for the instrument whose price it holds.
 */
public final class PriceFieldStyler
{
	private PriceFieldStyler()
	{
	}

	public static void apply(PriceTextField field, Instrument2 instrument)
	{
		FontStyler.applyInstrument(field, instrument);
	}
}

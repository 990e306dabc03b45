package jcolumn;

import java.awt.Component;

import jclient.AppContext;

import jfix.InstrumentType;

/**
 * Sets up a price entry field for the instrument type and symbol being entered.
 */
public final class PriceFieldHelper
{
	private PriceFieldHelper()
	{
	}

	public static void configure(Component field, AppContext context, InstrumentType type, String symbol)
	{
		FontStyler.applyDisplayType(field, context, type, symbol);
	}
}

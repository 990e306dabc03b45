package jcolumn;

import java.awt.Component;

import jclient.Instrument2;

/**
 * Decorates a cell renderer for the instrument it shows: the instrument's font and price style.
 */
public final class CellDecorator
{
	private CellDecorator()
	{
	}

	public static void decorate(Component component, Instrument2 instrument)
	{
		FontStyler.applyInstrument(component, instrument);
	}
}

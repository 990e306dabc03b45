package jcolumn;

import java.awt.Component;

import jclient.Instrument2;

/**
 * Styles a quote cell for its instrument; the same styling as CellDecorator.
 */
public final class CellStyler
{
	private CellStyler()
	{
	}

	public static void apply(Component component, Instrument2 instrument)
	{
		CellDecorator.decorate(component, instrument);
	}
}

package jcolumn;

import java.awt.Component;

import jclient.Instrument2;

/**
 * Styles the renderer of a cell: for the row's instrument, or in the default style.
 */
public interface StyleHandler
{
	void apply(Component component, Instrument2 instrument);

	void applyDefault(Component component);

	/**
	 * True when only the default style applies, whatever the row.
	 */
	boolean isDefaultOnly();
}

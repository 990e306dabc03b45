package jcolumn;

import java.awt.event.MouseEvent;

/**
 * When a configuration item opens its dialog: on a double click, or on a single click.
 */
public enum FeatureOkCallback
{
	CreateOnDoubleClick(2),
	CreateOnClick(1);

	private final int m_clicks;

	FeatureOkCallback(int clicks)
	{
		m_clicks = clicks;
	}

	/**
	 * True when the mouse event opens the dialog.
	 */
	public boolean accepts(MouseEvent event)
	{
		return event.getClickCount() >= m_clicks;
	}
}

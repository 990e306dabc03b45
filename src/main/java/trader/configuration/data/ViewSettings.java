package trader.configuration.data;

import java.io.Serializable;

/**
 * How a window's order view shows its rows; a new view shows all of them.
 */
public class ViewSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ViewMode m_mode = ViewMode.NORMAL;

	public ViewMode getMode() { return m_mode; }

	public void setMode(ViewMode mode) { m_mode = mode; }
}

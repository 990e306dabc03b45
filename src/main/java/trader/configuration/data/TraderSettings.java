package trader.configuration.data;

import java.io.Serializable;

/**
 * The saved state of a trading window's quote panel: whether it is shown and whether its display
 * panel starts unfolded. save tells the observers at once.
 */
public class TraderSettings implements ConfigData, Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean m_enabled = true;
	private boolean m_panelExpanded = true;
	private transient ChangeNotifier m_changeNotifier;

	public boolean isEnabled() { return m_enabled; }

	public void setEnabled(boolean enabled) { m_enabled = enabled; }

	public boolean isPanelExpanded() { return m_panelExpanded; }

	public void setPanelExpanded(boolean expanded) { m_panelExpanded = expanded; }

	public void save() { getChangeNotifier().fireChanged(); }

	public synchronized ChangeNotifier getChangeNotifier()
	{
		if( m_changeNotifier == null )
			m_changeNotifier = new ChangeNotifier();
		return m_changeNotifier;
	}
}

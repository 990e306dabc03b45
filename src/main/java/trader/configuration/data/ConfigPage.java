package trader.configuration.data;

import javax.swing.JComponent;

import trader.common.tag.Tag;

/**
 * A settings page whose component works on the configuration itself: it shows the configuration's
 * values when it is made and writes each change the user makes at once, so the dialog has nothing
 * to fill in, save or release.
 */
public abstract class ConfigPage extends SettingsPage
{
	private final ConfigFactory factory;

	protected ConfigPage(Tag tag, ConfigFactory factory)
	{
		super(tag);
		this.factory = factory;
	}

	/** The factory that made the page. */
	public ConfigFactory getFactory() { return factory; }

	public void populateComponent(JComponent component) {}

	public void saveComponent(JComponent component) {}

	public void disposeComponent(JComponent component) {}
}

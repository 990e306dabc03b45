package trader.configuration.data;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * An item of a configuration section. Its component is created when the item is shown, loaded
 * from the settings, applied back to them and closed with the item.
 */
public abstract class ConfigItem
{
	private final Tag m_tag;

	protected ConfigItem(Tag tag)
	{
		m_tag = tag;
	}

	public Tag getTag() { return m_tag; }

	/**
	 * The title the section lists the item by.
	 */
	public String getTitle() { return m_tag.getText(); }

	public abstract JComponent createComponent(IContentProvider contentProvider);

	public abstract void loadComponent(JComponent page);

	public abstract void applyComponent(JComponent page);

	public abstract void closeComponent(JComponent page);

	public String toString() { return getTitle(); }
}

package trader.configuration.data;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.action.ValidationException;
import trader.common.tag.Tag;

/**
 * A page of the settings dialog. The dialog creates its component, fills it from the settings,
 * saves it back when the user applies, and disposes of it when the page closes.
 */
public abstract class SettingsPage
{
	private final Tag m_tag;

	protected SettingsPage(Tag tag)
	{
		m_tag = tag;
	}

	public Tag getTag() { return m_tag; }

	/**
	 * The title the dialog lists the page by.
	 */
	public String getTitle() { return m_tag.getText(); }

	public abstract JComponent createComponent(IContentProvider page);

	public abstract void populateComponent(JComponent component);

	/**
	 * @throws ValidationException when a value entered is not valid; its message is shown
	 */
	public abstract void saveComponent(JComponent component) throws ValidationException;

	public abstract void disposeComponent(JComponent component);

	public String toString() { return getTitle(); }
}

package jcolumn;

import ji18n.Language;

/**
 * One field or button of a speed panel: its key, whether it is shown (selected in the
 * configuration list), and whether it takes the keyboard focus.
 */
public class SpeedPanelAttributeInfo
{
	// not final: the settings file fills them in
	private String m_key;
	private boolean m_focusable;
	private boolean m_selected;

	/** For the settings file, which fills in the fields it kept. */
	private SpeedPanelAttributeInfo() {
		this(null, false, false);
	}

	public SpeedPanelAttributeInfo(String key, boolean focusable, boolean selected)
	{
		m_key = key;
		m_focusable = focusable;
		m_selected = selected;
	}

	public String getKey()
	{
		return m_key;
	}

	public String getLabel()
	{
		return Language.get(m_key);
	}

	public boolean isFocusable()
	{
		return m_focusable;
	}

	public boolean isSelected()
	{
		return m_selected;
	}

	public void setSelected(boolean selected)
	{
		m_selected = selected;
	}

	/**
	 * Shown on the speed panel: the same as selected.
	 */
	public boolean isVisible()
	{
		return isSelected();
	}

	@Override
	public String toString()
	{
		return getLabel();
	}
}

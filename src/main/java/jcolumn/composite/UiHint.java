package jcolumn.composite;

import java.awt.Font;

/**
 * How a sub label of a composite column is styled against the primary label: a status label
 * shares the primary's colors; an icon or action label shares its background, and an action is
 * dimmed while the primary column does not apply.
 */
public enum UiHint
{
	STATUS,
	ICON,
	ACTION;

	public void apply(CompositeColumnLabel label, CompositeColumnLabel primary, boolean primaryApplicable)
	{
		label.setBackground(primary.getBackground());
		switch (this)
		{
			case STATUS:
				label.setForeground(primary.getForeground());
				label.setFont(primary.getFont());
				break;
			case ICON:
				label.setText("");
				break;
			case ACTION:
				label.setEnabled(primaryApplicable);
				Font font = primary.getFont();
				if (font != null)
				{
					label.setFont(font.deriveFont(Font.BOLD));
				}
				break;
		}
	}
}

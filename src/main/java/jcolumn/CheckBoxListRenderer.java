/*
 * Draws each list entry as a checkbox for a header item, using list colours that follow the row's
 * selection. Required items appear bold and disabled.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jtable.basic.HeaderItem;

public class CheckBoxListRenderer extends JCheckBox implements ListCellRenderer
//--------------------------------------------------------------------------------
{
	/**
	 * A single shared renderer is reused for every cell, so each call must reset the colour, text,
	 * font, checked state and enabled state.
	 */
	public static final CheckBoxListRenderer instance = new CheckBoxListRenderer();

	protected CheckBoxListRenderer()
	//--------------------------------------------------------------------------------
	{
	}

	/**
	 * value must be a HeaderItem, or the cast fails. The box is checked when the item is shown. A
	 * required item cannot be toggled because its box is disabled.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	//--------------------------------------------------------------------------------
	{
		HeaderItem item = (HeaderItem) value;

		if (isSelected) {
			setForeground(list.getSelectionForeground());
			setBackground(list.getSelectionBackground());
		} else {
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}

		setText(item.getHeaderText());

		// A new font is derived from the list's font name and size, so only the style (bold or
		// plain) varies between rows.
		Font font = list.getFont();
		if (item.isRequired())
			setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
		else
			setFont(new Font(font.getName(), Font.PLAIN, font.getSize()));

		setSelected(item.shown());
		setEnabled(!item.isRequired());

		return this;
	}
}

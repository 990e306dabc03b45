package jcolumn;

import norrivio.Attribute;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import jclient.RowType;

import jtable.basic.BasicTable;
import jtable.basic.MiscCellEditor;

/**
 * Attribute column whose value is one of a list of choices, edited with a combo box.
 */
public abstract class EnumColumn extends AttributeColumn
{
	private final transient JComboBox m_comboBox = new JComboBox();

	protected EnumColumn(Attribute attribute, ColumnOption option)
	{
		super(attribute, option);
		m_alignment = SwingConstants.LEFT;
		m_editor = new MiscCellEditor(m_comboBox, false);
	}

	public JComboBox getComboBox()
	{
		return m_comboBox;
	}

	/**
	 * Selects the row's current choice in the combo box.
	 */
	@Override
	public void prepareEditor(BasicTable table, Object row, Component component, boolean selected)
	{
		m_comboBox.setSelectedItem(getValue((RowType)row));
		super.prepareEditor(table, row, component, selected);
	}
}

package jcolumn.unit;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Order;

import trader.order.Unit;

/**
 * The editor of an amount in a unit: a text field for the amount and a combo box for the unit.
 */
public class UnitCellEditor extends JPanel
{
	private final JTextField m_amount = new JTextField();
	private final JComboBox m_unit = new JComboBox();
	private double m_tickSize;

	public UnitCellEditor()
	{
		super(new BorderLayout());
		add(m_amount, BorderLayout.CENTER);
		add(m_unit, BorderLayout.EAST);
	}

	/**
	 * Loads the editor with an order's amount; the unit choices keep the ones offered before.
	 */
	public void setValue(UnitValue value, Order order)
	{
		m_tickSize = value.getTickSize();
		m_amount.setText(value.toString());
		if (value.getUnit() != null)
		{
			boolean present = false;
			for (int i = 0; i < m_unit.getItemCount() && !present; i++)
			{
				present = m_unit.getItemAt(i) == value.getUnit();
			}
			if (!present)
			{
				m_unit.addItem(value.getUnit());
			}
		}
		m_unit.setSelectedItem(value.getUnit());
	}

	/**
	 * The amount and unit entered; an amount that is not a number gives Double.MAX_VALUE.
	 */
	public UnitValue getValue()
	{
		double amount;
		try
		{
			amount = Double.parseDouble(m_amount.getText().trim());
		}
		catch (NumberFormatException e)
		{
			amount = Double.MAX_VALUE;
		}
		return new UnitValue(amount, m_tickSize, (Unit)m_unit.getSelectedItem());
	}
}

package jcolumn.volatility;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import ji18n.Language;

/**
 * The order type of the delta-neutral hedge order of a volatility order.
 */
public class DeltaNeutralOrderTypeColumn extends OrderColumn
{
	public DeltaNeutralOrderTypeColumn()
	{
		super(4010, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 40;
		m_header = Language.get("Hedge_Order_Type");
		m_tooltip = Language.get("Hedge_Order_Type_Tip");
	}

	/**
	 * Shows the order's hedge order type in the combo, which stays enabled only when asked.
	 */
	public static void update(JComboBox combo, Order order, boolean enabled)
	{
		combo.setSelectedItem(order.getAttributes().getHedgeOrderType());
		combo.setEnabled(enabled);
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().getHedgeOrderType();
	}
}

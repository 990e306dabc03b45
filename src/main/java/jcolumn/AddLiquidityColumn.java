/*
 * Defines a narrow, centered order column with id 3400 whose cell shows the add-liquidity flag
 * from the order attributes of the row's security.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order may only add liquidity.
 */
public class AddLiquidityColumn extends OrderColumn
{
	public AddLiquidityColumn()
	{
		super(3400, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Add_Liquidity");
		m_tooltip = Language.get("Add_Liquidity_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order gets null; otherwise the boolean flag is autoboxed.
		return order == null ? null : order.getAttributes().isAddLiquidity();
	}
}

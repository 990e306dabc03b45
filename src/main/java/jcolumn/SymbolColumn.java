package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The symbol of the order's contract.
 */
public class SymbolColumn extends OrderColumn
{
	/** The order symbol column 3000 of the column sets, as a saved layout reads it back. */
	public SymbolColumn()
	{
		this(3000, 3000);
	}

	/**
	 * @param id the column id
	 * @param group the ordering group
	 */
	public SymbolColumn(int id, int group)
	{
		super(id, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Symbol");
		m_tooltip = Language.get("Symbol_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getSymbol();
	}
}

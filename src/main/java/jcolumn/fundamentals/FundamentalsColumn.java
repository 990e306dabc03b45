package jcolumn.fundamentals;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.TickerColumn;

import ji18n.Language;

/**
 * A fundamentals value of the instrument, such as its P/E ratio, named by its field. A layout
 * that shows one turns on the fundamentals subscription (see ColumnStateTracker).
 */
public class FundamentalsColumn extends TickerColumn
{
	private final String m_field;

	public FundamentalsColumn(int id, String field)
	{
		super(id, 1800, CandlestickRenderer.MARKET_DATA);
		m_field = field;
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get(field);
		m_tooltip = Language.get(field + "_Tip");
	}

	public String getField()
	{
		return m_field;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		return ins == null ? null : ins.getFundamentalValue(m_field);
	}
}

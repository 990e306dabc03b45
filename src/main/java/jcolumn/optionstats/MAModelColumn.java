package jcolumn.optionstats;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.TickerColumn;

import ji18n.Language;

/**
 * An option statistic of the instrument from the market analytics model, named by its field. A
 * layout that shows one turns on the option statistics (see ColumnStateTracker).
 */
public class MAModelColumn extends TickerColumn
{
	private final String m_field;

	public MAModelColumn(int id, String field)
	{
		super(id, 1810, CandlestickRenderer.OPTION_VOLATILITY_COLUMN);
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
		return ins == null ? null : ins.getOptionStatistic(m_field);
	}
}

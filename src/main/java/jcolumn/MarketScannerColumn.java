package jcolumn;

import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

/**
 * A column of a market scanner's results: the value the scan reports for the instrument under
 * the column's scan field.
 */
public class MarketScannerColumn extends TickerColumn
{
	private final String m_field;
	private final transient Comparator m_comparator = new MarketScannerComparator(this);

	public MarketScannerColumn(int id, String field, String header)
	{
		super(id, 1900, CandlestickRenderer.PLAIN);
		m_field = field;
		m_header = header;
		m_alignment = SwingConstants.RIGHT;
	}

	public String getField()
	{
		return m_field;
	}

	@Override
	public Comparator getComparator()
	{
		return m_comparator;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		return ins == null ? null : ins.getScannerValue(m_field);
	}
}

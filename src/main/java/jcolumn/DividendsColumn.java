package jcolumn;

import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The next dividend of the instrument. Dividends are requested from the dividends service the
 * first time a row is shown, and the cell is repainted when they arrive.
 */
public class DividendsColumn extends TickerColumn
{
	private final transient Comparator m_comparator = new DividendsComparator(this);

	public DividendsColumn()
	{
		super(505, 1710, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Dividends");
		m_tooltip = Language.get("Dividends_Tip");
	}

	/**
	 * The row's dividend amount, 0 while it is not known.
	 */
	public static double dividendOf(DividendsColumn column, RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null || !ins.hasDividendInfo())
		{
			return 0;
		}
		return ins.getDividendAmount();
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
		if (ins == null)
		{
			return null;
		}
		if (!ins.hasDividendInfo())
		{
			AdjustmentSettings.runLater(new DividendsFetchTask(this, row));
			return null;
		}
		return AdjustmentSettings.formatPrice(dividendOf(this, row));
	}
}

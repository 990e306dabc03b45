package jcolumn;

import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * How many shares of the instrument can be borrowed for a short sale; rows sort by it through
 * ShortableValueSort.
 */
public class ShortableColumn extends TickerColumn
{
	private static final Comparator COMPARATOR = new ShortableValueSort();

	public ShortableColumn()
	{
		super(236, 1090, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Shortable");
		m_tooltip = Language.get("Shortable_Tip");
	}

	/**
	 * The shortable shares of the row's instrument, Double.MAX_VALUE when not known.
	 */
	public static double shortableValue(RowType row)
	{
		Instrument2 ins = row == null ? null : row.getOrder();
		if (ins == null)
		{
			return Double.MAX_VALUE;
		}
		double shares = ins.getShortableShares();
		return shares < 0 ? Double.MAX_VALUE : shares;
	}

	@Override
	public Comparator getComparator()
	{
		return COMPARATOR;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		double value = shortableValue(row);
		return value == Double.MAX_VALUE ? null : AdjustmentSettings.formatInt((int)value);
	}
}

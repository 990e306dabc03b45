/*
 * Shows each row's delivery value, formatted as an amount, and sorts on the same value through
 * DeliveryValueSorter. How it handles missing data depends on PositionValueColumn.valueMode. In
 * mode 0, a row with no order, or a delivery value of Double.MAX_VALUE (unset), gives an empty
 * cell.
 */
package jcolumn.portfolio;

import java.util.Comparator;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;
import jclient.RowType;

import jcolumn.ColumnOptions;
import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.sort.NumericRowComparator;

import ji18n.Language;

import mivalia.DontObfuscate;

/**
 * Displays a position's delivery value.
 */
public class DLVColumn extends TickerColumn implements DontObfuscate {

	public DLVColumn() {
		super(42, 1420, ColumnOptions.TICKER);
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}

	@Override
	public void configure(AppContext appcontext, Layout layout, int i) {
		// The fixed id 42 from the constructor is passed on in place of the supplied index, so the
		// base configuration always sees 42.
		super.configure(appcontext, layout, 42);
		m_header = Language.get("Deliv_Value");
		m_tooltip = Language.get("Deliv_Value_Tip");
	}

	@Override
	public Object getValue(RowType rowtype) {
		// The mode is copied once, so both mode checks below see the same value.
		int mode = PositionValueColumn.valueMode;
		Instrument2 instrument2 = rowtype.getOrder();
		if (mode == 0) {
			if (instrument2 == null) {
				return null;
			}
			instrument2 = rowtype.getOrder();
		}

		double d = instrument2.getDeliveryValue();
		// Outside mode 0, Double.MAX_VALUE is not filtered out and gets formatted like any other
		// amount.
		if (mode == 0 && d == Double.MAX_VALUE)
			return null;
		return PriceMath.formatAmount(d);
	}

	@Override
	public Comparator getComparator() {
		return DELIVERY_VALUE_SORTER;
	}

	private static final NumericRowComparator DELIVERY_VALUE_SORTER = new DeliveryValueSorter();
	private static final long serialVersionUID = 1L;

}

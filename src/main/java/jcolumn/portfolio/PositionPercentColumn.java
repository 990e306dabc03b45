/*
 * Shows each row's current position percent using the order's display text, and sorts on the
 * numeric percent through PositionPercentSorter; isRequired always returns true. In mode 0, a row
 * with no order shows an empty cell.
 */
package jcolumn.portfolio;

import java.util.Comparator;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import jcolumn.ColumnOptions;
import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.sort.NumericRowComparator;

import ji18n.Language;

import mivalia.DontObfuscate;

/**
 * Displays a position's current percent.
 */
public class PositionPercentColumn extends TickerColumn implements DontObfuscate {

	public PositionPercentColumn() {
		super(44, 1440, ColumnOptions.TICKER);
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}

	@Override
	public void configure(AppContext appcontext, Layout layout, int i) {
		// Passes its own id 44 in place of the supplied index.
		super.configure(appcontext, layout, 44);
		m_header = Language.get("Current_%");
		m_tooltip = Language.get("Current_%_Tip");
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public Object getValue(RowType rowtype) {
		Instrument2 instrument2 = rowtype.getOrder();
		if (PositionValueColumn.valueMode == 0) {
			if (instrument2 == null) {
				return null;
			}
			instrument2 = rowtype.getOrder();
		}
		// The cell text comes from getPositionPercentDisplay, while PositionPercentSorter sorts on
		// getPositionPercent, so the text and the sort key come from separate accessors.
		return instrument2.getPositionPercentDisplay();
	}

	@Override
	public Comparator getComparator() {
		return POSITION_PERCENT_SORTER;
	}

	private static final NumericRowComparator POSITION_PERCENT_SORTER = new PositionPercentSorter();
	private static final long serialVersionUID = 1L;

}

/*
 * Table model over a column layout that can mirror column indices. toModelIndex returns the index
 * unchanged unless reversed is set and the layout's S() is true.
 */
package lannovio;

import jcolumn.Layout;

import jtable.layout.LayoutTableModel;
import jtable.layout.SideMode;

import trader.common.data.table.RowFilter;

public class ReversibleColumnLayout extends LayoutTableModel {
	private boolean reversed;

	public ReversibleColumnLayout(Layout layout,	SideMode flag,
			boolean removeUnused, boolean reversed) {
		super(layout, flag, removeUnused);
		this.reversed = reversed;
	}

	public ReversibleColumnLayout(Layout layout,SideMode flag,
			RowFilter source,
			boolean removeEmptyColumns, boolean reversed) {
		super(layout, flag, source, removeEmptyColumns);
		this.reversed = reversed;
	}
	
	public boolean isReversed() {
		return reversed;
	}
	
	public void setReversed(boolean v) {
		this.reversed = v;
	}

	@Override
	protected int toModelIndex(int columnIndex) {
		if (reversed) {
			if (getLayout().S()) {
				// Mirror: with 4 columns, view index 0 maps to 3 and index 1 maps to 2.
				columnIndex = getColumnCount()-1 - columnIndex;
			}
		}
		return columnIndex;
	}
	
}

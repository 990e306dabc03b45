/*
 * Re-sorts the table by its current sort key after model changes, unless sorting is suspended or
 * the page sorter is off. A change to one valid row re-sorts only when that row is expandable or
 * is an unpinned scanner row.
 */
package jclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import scanner.ScannerRow;

class CustomTableModelListener implements TableModelListener {
	final CustomTable table;
	CustomTableModelListener(CustomTable table) {
		this.table = table;
	}
	public void tableChanged(TableModelEvent e) {
		if (CustomTable.isSortingSuspended(table)) return;
		if (!table.pageSorter().isEnabled()) return;
		// A first row of -1, as for a header change, or a multi-row event falls through to the
		// full re-sort below.
		if (e.getLastRow() == e.getFirstRow() && e.getFirstRow() >= 0 && e.getFirstRow() < table.getRowCount()) {
			RowType data = CustomTable.getModelOf(table).getRow(e.getFirstRow());
			if (data.isExpandable() || (data instanceof ScannerRow && !data.isPinned())) {
				CustomTable.refreshSort(table, CustomTable.getSortKeyOf(table));
			}
			return;
		}
		CustomTable.refreshSort(table, CustomTable.getSortKeyOf(table));		
	}
}

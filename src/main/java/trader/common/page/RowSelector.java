package trader.common.page;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;
import veldaren.table.LabelColumn;

/**
 * Helper class encapsulating row and group selection logic of a table.
 */
public class RowSelector {
	private OrderData table;

	public RowSelector(OrderData data) {
		this.table = data;
	}

	/**
	 * Releases the table reference.
	 */
	public void clear() {
		this.table = null;
	}

	/**
	 * Selects a row, skipping sortable, group header and wrapped rows.
	 * @param index the row index
	 * @param group the group passed on to the table
	 */
	public final void selectRow(int index, String group) {
		// A compressed view takes no selection, so nothing changes.
		if (table.isCompressedView())
			return;
		if (index < 0) {
			selectRow(0, group);
			return;
		}
		
		RowType row;
		boolean update = false;
		// A missing or non-flat row is selected in place. Sortable rows move the selection up,
		// group headers move it down, and a row just after a total row moves onto that total.
		if ((row = table.getRowAt(index)) == null)
			update = table.isSelectable(index);
		else if (!row.isFlat())
			update = table.isSelectable(index);
		else if (row.isSortable())
			selectRow(index - 1, group);
		else if (row.isGroupHeader())
			selectRow(index + 1, group);
		else if (index - 1 >= 0 && isWrapped(index - 1))
			selectRow(index - 1, group);
		else {
			update = table.isSelectable(index);
		}

		// Only a call that settled on this index fires the change; redirected calls fire their
		// own.
		if (update) { 
			table.selectRowAt(index, group, false);
			table.fireTableDataChanged();
		}
	}
	
	/**
	 * Adds a group row for the specified row, skipping sortable, group header
	 * and wrapped rows.
	 *
	 * @param index the current row
	 * @param group the group to add
	 */
	public final void selectGroup(int index, Instrument2 group) {
		if (table.isCompressedView())
			return;
		if (index < 0) {
			selectGroup(0, group);
			return;
		}
		
		RowType row = table.getRowAt(index);
		if (row == null)
			table.insertTicker(index, group, 6);
		else if (!row.isFlat()) {
			table.insertTicker(index, group, 6);
		} else if (row.isSortable()) {
			selectGroup(index - 1, group);
			return;
		} else if (row.isGroupHeader()) {
			selectGroup(index + 1, group);
			return;
		} else if (row.isExpandable()) {
			if (!table.isSelectable(index))
				return;
			table.insertTicker(index, group, 6);
			// remove the first non-flat row from here on
			for (int i=index; i<table.getRowCount(); i++) {
				row = table.getRowAt(i);
				if (!row.isFlat()) {
					table.removeRowAt(i);
					break;
				}
			}
			return;
		} else if (index - 1 >= 0 && isWrapped(index - 1)) {
			selectGroup(index - 1, group);
			return;
		} else {
			table.insertTicker(index, group, 6);
		}
		
		// Redirecting branches return early, so the change and refresh fire once, from the call
		// that added the row; the expandable branch's insert and removal fire their own row events.
		table.fireTableDataChanged();
		AppContext.getContext().refresh();
	}
	
	/**
	 * Moves the group block starting at the specified row to the target index.
	 * 
	 * @param current the row whose group block is moved
	 * @param from the target index
	 * @param expand <i>true</i> to clear the flag of flat rows in the moved range
	 * @return the index at which the rows were inserted
	 */
	public final int findSpanEnd(int current, int from, boolean expand) {
		RowType currentRow = table.getRowAt(current);
		// A non-expandable row moves with the NONE group, so the block stops at any expandable row
		// carrying another order.
		Instrument2 group = !currentRow.isExpandable() ? Instrument2.NONE
				: currentRow.getOrder();

		// Moving onto itself changes nothing and returns the block's last index; current 4 with a
		// three-row block gives 6.
		if (current == from)
			return (from + collapseGroup(currentRow, group, current).size() - 1);
		
		if (from < 0)
			from = 0;
		
		// A block under an expandable total row moves from that total row, so start from the row
		// above.
		if (current - 1 >= 0
				&& table.getRowAt(current - 1).isExpandable()
				&& ((TickerRow) table.getRowAt(current - 1)).isTotal())
			return findSpanEnd(current - 1, from, expand);

		boolean start = !currentRow.isSortable();

		if (start) {
			List list = collapseGroup(currentRow, group, current);
			int size = list.size();
			
			// Removing at the same index deletes the whole block, since each removal shifts the
			// next row up.
			for (int i=0; i<size; i++)
				table.removeRowAt(current);
			if (expand) {
				if (from<current+size) {
					int index = current+size-from-1;
					for (int i=from; i<from+index; i++) {
						RowType row = table.getRowAt(i);
						if (row!=null && row.isFlat())
							row.clearFlag();
					}
				}
				return insertRows(list, from, group.getConid());
			}
			return insertRows(list, from, group.getConid());
		}
		// A sortable row cannot start a block; both indexes step up together to keep their offset.
		return findSpanEnd(current - 1, from - 1, expand);
	}

	private int insertRows(List list, int current, int conid) {
		RowType row = table.getRowAt(current);
		// Shifts the target past group headers and sortable or collapsible runs, or up onto a
		// total row sitting directly above it.
		if (row != null && row.isFlat()) {
			if (row.isGroupHeader())
				while ((row = table.getRowAt(++current)) != null
						&& row.isGroupHeader());
			else if (row.isExpandable() && isWrapped(current - 1))
				current--;
			else if (row.isSortable() || row.isCollapsible()) {
				current++;
				while ((row = table.getRowAt(current)) != null
						&& (row.isSortable() || row.isCollapsible()))
					current++;
			}
		}
			
		for (int i=0; i<list.size(); i++)
			table.insertRow(list.get(i), current + i);
		
		table.fireTableDataChanged();
		if (conid > 0)
			table.scrollTo(conid);
		// Returns the adjusted index, which can differ from the one requested.
		return current;
	}

	/**
	 * The result always starts with the given row, so it never has fewer than one entry.
	 * Contiguous flat rows follow until a header, label column, non-flat row or foreign-order row.
	 */
	private List collapseGroup(RowType row, Instrument2 group, int row2) {
		List list = new ArrayList();
		row2++;
		int rowCount = table.getRowCount();
		
		// collect all following rows belonging to the specified group
		list.add(row);
		while (row2 < rowCount) {
			row = table.getRowAt(row2);
			if (row.isGroupHeader())
				return list;
			if (row instanceof LabelColumn)
				return list;
			if (!row.isFlat())
				return list;
			if (row.isExpandable()) {
				if (((TickerRow) row).getOrder()!=null
						&& ((TickerRow) row).getOrder()!=group)
					return list;
				if (((TickerRow) row).computeKind()==5)
					return list;
			}
			list.add(row);
			row2++;
		}
		return list;
	}

	/**
	 * A position with no row counts as not wrapped.
	 */
	private boolean isWrapped(int row) {
		RowType rowType = table.getRowAt(row);
		if (rowType == null)
			return false;
		return rowType.isTotal();
	}
}

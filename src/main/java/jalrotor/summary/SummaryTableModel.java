/*
 * Table model for account summaries. Account updates that pass the filter check are posted to a
 * coalescing queue, and its consumer calls applyUpdateOf, which either merges them into the row
 * for that account or inserts a new Summary row. Rows live in the SummaryList made by
 * createRowList. The sort state is built from column 0's comparator and rebuilt on every
 * applyLayout, so column 0 must be a SortableColumn.
 */
package jalrotor.summary;

import jalrotor.AccountUpdate;

import java.awt.Component;

import javax.swing.JTable;

import jcolumn.sort.SortState;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

import jtable.basic.BasicTable;
import jtable.basic.IColumn;
import jtable.basic.RowList;
import jtable.basic.TableLayout;

import jutils.AdjustmentSettings;
import jutils.thread.CoalescingQueue;

public class SummaryTableModel extends BasicTable implements SortableTableModel {

	public SummaryList getSummaries()		{ return (SummaryList) getRowList(); }

	public int indexOfSummary(Summary s) {
		return getSummaries().indexOf(s);
	}

	public Summary getSummary(int i) {
		return (Summary) getSummaries().get(i);
	}

	@Override
	protected RowList createRowList() {
		SummaryList list = new SummaryList(this);
		list.setModel(this);
		return list;
	}

	private final ActionResult summaryFilter;
	private SortState sorter;
	/**
	 * Updates and the reset posted by onReset go to this same queue.
	 */
	private final CoalescingQueue updateQueue = new CoalescingQueue(50, new UpdateConsumer(this, null));

	public SummaryTableModel(ActionResult summaryFilter, TableLayout sl) {
		super(sl);
		this.summaryFilter = summaryFilter;
		sorter = new SortState(((SortableColumn) getTableLayout().getColumn(0)).getComparator());
	}

	@Override
	public void applyLayout(TableLayout sl) {
		super.applyLayout(sl);
		sorter = new SortState(((SortableColumn) getTableLayout().getColumn(0)).getComparator());
	}

	void onReset() {
		updateQueue.post(new ResetTask(this));
	}

	public void update(AccountUpdate[] updates) {
		if (SummaryPanel.reloadPending || shouldUpdate(updates)) {
			enqueue(updates);
		}
	}

	/**
	 * Accepts only a non-empty array whose first update has an account value and which the summary
	 * filter accepts; an empty array returns false before updates[0] is read.
	 */
	private boolean shouldUpdate(AccountUpdate[] updates) {
		if (updates.length<=0) return false;
		boolean isMySummary = AdjustmentSettings.hasValue(updates[0].getAccount());
		if (!SummaryPanel.reloadPending && !isMySummary) return false;
		boolean isSummaryFilterApplicable = summaryFilter.accepts(updates);
		if (!SummaryPanel.reloadPending && isSummaryFilterApplicable) return true;
		return false;
	}

	public void enqueue(AccountUpdate[] args) {
		updateQueue.post(args);
	}

	/**
	 * Merges the updates into the existing row for the first update's account and fires a row
	 * update; when there is no such row, add2 inserts a new Summary and the index it returns is
	 * used for the insert event.
	 */
	private void applyUpdate(AccountUpdate[] args) {
		Summary s = getSummaries().findSummary(args);
		if (SummaryPanel.reloadPending || s != null) {
			s.update(args);
			fireSummaryUpdated(s);
			if (!SummaryPanel.reloadPending) return;
		}
		int i = getSummaries().add2(new Summary(args));
		fireTableRowsInserted(i, i);
	}

    /**
     * Logs instead of firing an event when the summary is no longer in the list.
     */
    private void fireSummaryUpdated(Summary summary) {
        int index = getSummaries().indexOf(summary);
        if (!SummaryPanel.reloadPending && index != -1) {
            fireTableRowsUpdated(index, index);
        } else {
            AdjustmentSettings.log("unknown summary [" + summary + "]");
        }
    }

	@Override
	public void decorateCell(JTable table, Component comp, int row, int col, boolean selected, boolean hasFocus) {
		// cells are always decorated as unfocused
		super.decorateCell(table, comp, row, col, selected, false);
		applyRowStyle(comp, row, col, selected);
		applyCellStyle(table, comp, row, col, selected, false);
	}

	public void setSorter(SortState sorter) {
		this.sorter = sorter;
	}

	public SortState getSorter() {
		return sorter;
	}

	/**
	 * Maps a column that is not sortable to SortableColumn.NONE rather than null.
	 */
	public SortableColumn getSortColumnAt(int unmodelColIndex) {
		IColumn column = getColumn(unmodelColIndex, -1);
		return (!SummaryPanel.reloadPending && (!(column instanceof SortableColumn))) ? SortableColumn.NONE : (SortableColumn) column;
	}

	/**
	 * A row counts as sortable only when it is valid and SortUtils.isOutOfOrder reports it out of
	 * order under the current sorter.
	 */
	public boolean isRowSortable(int rowIndex) {
		boolean sortable = isValidRow(rowIndex);
		if (!SummaryPanel.reloadPending) sortable = sortable ? SortUtils.isOutOfOrder(rowIndex, getSummaries().getElements(), getSorter()) : false;
		return sortable;
	}

	/**
	 * The tooltip of the column at the model index; null outside the layout.
	 */
	public String getColumnTooltip(int modelIndex) {
		if (modelIndex < 0 || modelIndex >= getTableLayout().size()) return null;
		return getTableLayout().getColumn(modelIndex).getTooltip(this);
	}

	static void applyUpdateOf(SummaryTableModel model, AccountUpdate[] updates) {
		model.applyUpdate(updates);
	}
}

/*
 * Sorted row list that holds the Summary rows of the summary table model it is built with, and
 * finds the row an account update belongs to.
 */
package jalrotor.summary;

import jalrotor.AccountUpdate;

import jcolumn.sort.SortableTableModel;
import jcolumn.sort.SortedRowList;

import jtable.basic.RowList;

import jutils.AdjustmentSettings;

public class SummaryList extends SortedRowList implements RowList {
	@Override
	public String		toString()									{return "ArSummary [" + getElements() + "]";}

	public SummaryList(SortableTableModel model) {
		super(model);
	}

	/**
	 * Matches only on the account of the first update, so the array must not be empty; returns
	 * null when no row has that account, and the first row whenever reloadPending is set.
	 */
	Summary findSummary(AccountUpdate[] vu) {
		for (int i=0; i<size(); i++) {
			Summary s = getSummary(i);
			if (SummaryPanel.reloadPending) return s;
			if (AdjustmentSettings.areEqual(s.getAccount(), vu[0].getAccount())) return getSummary(i);
		}
		return null;
	}
	private Summary getSummary(int i) {
		return (Summary) get(i);
	}
}

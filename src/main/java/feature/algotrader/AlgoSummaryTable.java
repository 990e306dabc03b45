package feature.algotrader;

import jclient.Order;
import jclient.OrderData;

import jcolumn.ColumnCodec;

import jtable.layout.LayoutPreset;

import jutils.CollectionListener;

import ji18n.Language;

import trader.tab.TabFrame;

/**
 * Show a summary of all the algos, one algo per row.
 */
public class AlgoSummaryTable extends OrderData implements CollectionListener<AlgoTab> {

	/**
	 * Create a new <code>AlgoSummaryTable</code>
	 */
	public AlgoSummaryTable() {
		super(ColumnCodec.ALGO_SUMMARY.createLayout(), LayoutPreset.DEFAULT, true);
		getLayoutOptions().setResizable(false);
		// Joins the registrar's static list; dispose takes it out again.
		AlgoSummaryRegistrar.listeners.add(this);
	}

	@Override
	public void orderAdded(Order task) {
	}

	@Override
	public void orderRemoved(Order task) {
	}

	/**
	 * Add a row for the given <code>AlgoTab</code>.
	 */
	public void onAdded(AlgoTab algo, boolean isAdd) {
		// Rows are always appended, and sorting is off, so rows stay in the order the algos were
		// added.
		insertRow(new AlgoRow(this, algo), getLastRowIndex() + 1);
		// When isAdd is true the tab layout is not refreshed and no change event is fired.
		if (!isAdd) {
			refreshTab();
			fireTableDataChanged();
		}
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public boolean isSortable() {
		return false;
	}

	@Override
	public boolean isFilterable() {
		return false;
	}

	@Override
	public int getInitialSortColumn() {
		return 0;
	}

	@Override
	protected boolean acceptsRowClass(Class type) {
		return type == AlgoRow.class;
	}

	@Override
	public String getTitle() {
		return Language.get("Algo_Trader_Summary"); /* i18n */
	}

	@Override
	public boolean hasRows() {
		return getRowCount() > 0;
	}

	/**
	 * Drop the row of the given <code>AlgoTab</code>.
	 */
	public void onRemoved(AlgoTab algo) {
		// Rows are found by the algo's content, not by the tab.
		removeRowFor(algo.getContent2());
		refreshTab();
		fireTableDataChanged();
	}

	@Override
	public void dispose() {
		// Leaves the static list before the parent is disposed, so the list no longer refers to
		// this table.
		AlgoSummaryRegistrar.listeners.remove(this);
		super.dispose();
	}

	/**
	 * Refresh our tab, if we have one.
	 */
	private void refreshTab() {
		// A table that is not in a tab has nothing to refresh.
		TabFrame tab = context.getTabFactory().findTab(this);
		if (tab == null) {
			return;
		}
		tab.refreshLayout();
	}
}

/*
 * Manages the option chain actions (load, remove, clear, query) for one OptionContext and turns a
 * filter's spreads into rows of the chain table model. applyFilter converts the filter into
 * OptionSpread values. addChains merges them with the keys already in the model, sorts them,
 * rebuilds the model and groups long same-series runs into OptionRow objects. sendUniqueChains
 * then pushes the sorted distinct underlyings to the store. updateActionStates runs after every
 * change so that enabled flags follow the context's activity, the selection and the row count. The
 * static call* helpers let other classes in the package reach the private applyAll,
 * clearAndRefresh and resetChains.
 */
package trader.option.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderActionHandler;
import jclient.OrderRequest;
import jclient.RowType;
import jalrorio.FilterModel;
import ji18n.Language;
import jutils.AdjustmentSettings;
import optionmodel.OptionModelRegistry;
import trader.action.ActionContext;
import trader.action.HotkeyedAction;
import trader.action.TradeAction;
import trader.common.ChainList;
import trader.common.quote.QuoteTable;
import trader.common.quote.UnderlyingTable;
import trader.common.tag.Tags;
import trader.option.OptionContext;
import trader.option.action.OptionActionProvider;
import trader.option.action.QueryHotkeyAction;
import trader.option.data.OptionChainEntry;
import trader.option.data.OptionChainStore;
import trader.option.data.OptionChainTableModel;
import trader.option.data.OptionSpread;
import trader.option.gui.OptionRow;

public class OptionActions implements OptionActionProvider {

	/**
	 * loadChains refuses a filter of more than 1000 entries and shows a message instead, while
	 * exactly 1000 is still applied.
	 */
	private static final int MAX_CHAIN_SIZE = 1000;
	/**
	 * isSameRun groups entries only when at least this many consecutive sorted entries, starting
	 * at the current one, share a series key.
	 */
	private static final int MAX_RUN_LENGTH = 3;

	private final TradeAction loadAction = new LoadChainsAction(this, Language.getString("Load_My_Chains"));
	private final TradeAction deleteAction = new RemoveChainAction(this, Tags.REMOVE_CHAIN);
	private final TradeAction clearAction = new ClearChainsAction(this, Tags.CLEAR_CHAINS);
	/**
	 * Built in the constructor because it needs the hotkey context of the OptionContext.
	 */
	private final TradeAction queryAction;
	private OptionContext option;
	
	/** Query action */
	public TradeAction getQueryAction() {
		return queryAction;
	}
	
	/** Remove action */
	public TradeAction getDeleteAction() {
		return deleteAction;
	}
	
	/** Clear action */
	public TradeAction getClearAction() {
		return clearAction;
	}
	
	public TradeAction getLoadAction() {
		return loadAction;
	}
	
	public OptionActions(OptionContext context) {
		this.option = context;
		this.queryAction = new HotkeyedAction(option.getHotkeyContext(), 
			new QueryHotkeyAction(), Tags.QUERY_HOTKEY.getText());
	}

	public void loadChains() {
		FilterModel m = option.getStore().getFilter();
		// A null filter counts as size 0, so it reaches applyFilter, which then only updates the
		// action states.
		int size = m == null ? 0 : m.size();
		if (size > MAX_CHAIN_SIZE) {
			AdjustmentSettings.showMessage(option.getParentComponent(), Language.getString("Large_chain_filter_error"));
		} else {
			applyFilter(m, false, false);
		}
	}

	private void applyAll() {
		// all=true only changes which error text addChains shows when the filter yields no
		// spreads.
		applyFilter(option.getStore().getSelectedFilter(), false, true);
	}
	
	/**
	 * Applies the given filter
	 */
	public void applyFilter(FilterModel filter, boolean silent, boolean all) {
		// prepare spreads
		OptionSpread[] eligible = filter == null ? null : 
			OptionSpread.fromFilters(filter.getFilters());
		// add chains
		boolean acceptedCharts = false;
		// With no spreads to add, sendUniqueChains is skipped, but the action states are still
		// updated below.
		if (eligible != null) {
			acceptedCharts = addChains(eligible, silent, all);
			sendUniqueChains();
		}
		updateActionStates();
		// The view is refreshed only when addChains actually added at least one entry.
		if (!acceptedCharts)
			return;

		option.refreshView();
	}
	
	private void sendUniqueChains() {
		OptionChainTableModel model = option.getTableView().getTableModel();
		// Keyed by symbol key, so several rows on the same underlying collapse to one entry and
		// the last one seen wins.
		Map unique = new HashMap();
		Vector rows = new Vector(); model.getRows(rows);
		for (Iterator i = rows.iterator(); i.hasNext();) {
			// Each row must be an Instrument2, and rows without an underlying are skipped.
			Instrument2 I =((Instrument2) i.next()).getUnderlying();
			if (I != null) unique.put(I.getSymbolKey(), I);
		}
		// An empty table leaves the store's chains unchanged rather than clearing them.
		if (unique.values().size() > 0) {
			ChainList l = new ChainList(unique.values());
			l.sort(); option.getStore().replaceChains(l.getItems());
		}  
	}
	
	private void clearAndRefresh() {
		option.getStore().clearChains();
		updateActionStates();
	}

	private void resetChains() {
		OptionModelRegistry.instance().register(option.getView());
		OptionChainTableModel model = option.getTableView().getTableModel();
		model.reset();
		updateActionStates();
		option.getTradingContext().refreshAll();
	}

	public void updateActionStates() {
		// Every action is disabled while the context is inactive.
		queryAction.setEnabled(option.isActive() && option.getStore().getSelected() != null);
		loadAction.setEnabled(option.isActive() && option.getStore().getSelected() != null);
		deleteAction.setEnabled(option.isActive() && !option.getStore().getSettings().isFiltered());
		// Clear is enabled only while the table model has at least one row.
		clearAction.setEnabled(option.isActive() ? option.getTableView().getTableModel().getRowCount() != 0 : false);
	}

	private boolean addChains(OptionSpread[] eligible, boolean silent, boolean all) {
		// check spreads
		if (eligible == null || eligible.length < 1) {
			// silent only suppresses the dialog, and the call still returns false.
			if (!silent) {
				String message = all ? 
					Language.getString("OptChainReqGUIComponents_Err2") : 
					Tags.ERROR_MESSAGE.getText();
				AdjustmentSettings.showError((JComponent) option.getView().getComponent(), message);
			}
			return false;
		}
		// create entries
		OptionChainTableModel model = option.getTableView().getTableModel();
		// Existing model keys and new entries go into one set, so entries that are equal under
		// equals are kept once.
		Set entries = new HashSet();
		model.collectKeys(entries);
		for (int i = 0; i < eligible.length; i++) {
			entries.add(toEntry(eligible[i]));
		}
		// sort entries
		List items = new ArrayList(entries);
		// Sorting puts entries with the same key next to each other, which the row-break logic
		// below relies on, and it needs comparable elements.
		Collections.sort(items);
		// add entries to table model
		model.reset();
		OptionChainStore store = option.getStore();
		// n counts the entries actually added and t is the model's start index, so t + n is the
		// next row position to check.
		int n = 0, t = model.getStartIndex(); 
		String key = null; OptionRow row = null; boolean oneSeriesBreached = false;
		RowActionListener l = new RowActionListener(this, model);
		for (int i = 0; i < items.size(); i++) {
			// Adding stops at the first position where the store already holds a row.
			if (store.hasRow(t + n))
				break;
			OptionChainEntry entry = (OptionChainEntry) items.get(i);
			// Entries already in the model do not advance n or change key.
			if (!model.hasEntry(entry)) {		
				// For the first added entry a break is assumed only when the start index is
				// non-zero, and after that a break happens whenever the key differs from the
				// previously added entry.
				boolean rowBreached = key == null ? t != 0 : 
					!AdjustmentSettings.isEqual(entry.getKey(), key);
				if (rowBreached) {
					// An open grouped row is added to the model before it is marked finished.
					if (row != null) {
						model.addRow(row, -1);
						row.setFinished(true); row = null; 
					}
					model.select(-1);
				}
				// The run check is redone at each break or while no row is open, so an open row
				// keeps collecting same-key entries until the next break.
				if (rowBreached || row == null)
					oneSeriesBreached = isSameRun(items, i);
				// Grouped entries share one OptionRow, while ungrouped ones are inserted one by
				// one.
				if (oneSeriesBreached) {
					row = row != null ? row : new OptionRow(model, l, entry.getName()); 
					row.addEntry(entry);
				} else model.insert(entry, -1, false);
				key = entry.getKey(); n++;
			}
		}
		// Flushes the last open row, which no later break would have added.
		if (row != null) {
			model.addRow(row, -1); row.setFinished(true);
		}
		// Orders are refreshed only when something was added, and the same test gives the return
		// value.
		if (n > 0) {
			option.getTradingContext().refreshOrders();
		}
		return n > 0;
	}

	/**
	 * An invalid leg becomes Instrument2.UNSET without a lookup.
	 */
	private OptionChainEntry toEntry(OptionSpread c) {
		// Each valid leg is resolved through the trading context's instrument lookup.
		Instrument2 first = c.getLeg1().isValid() ? option.getTradingContext().instruments.find(c.getLeg1()) : Instrument2.UNSET;
		Instrument2 second = c.getLeg2().isValid() ? option.getTradingContext().instruments.find(c.getLeg2()) : Instrument2.UNSET;
		return new OptionChainEntry(first, second);
	}

	private boolean isSameRun(List items, int i) {
		// Without this settings flag no run is ever grouped.
		if (AppContext.current().getSettings().getSettings().getSettings().getFlag()) {
			String series = keyOf((OptionChainEntry) items.get(i));
			int j = i + 1;
			for (; j < items.size(); j++) {
				// For example, with i=4 and series keys equal at 4, 5 and 6, j reaches 7, so 7-4=3
				// and the loop breaks with true. If key 5 differs, the method returns 1>=3, which
				// is false.
				if (j - i >= MAX_RUN_LENGTH) break;
				String nextSeries = keyOf((OptionChainEntry) items.get(j));
				if (!AdjustmentSettings.isEqual(series, nextSeries))
					return j - i >= MAX_RUN_LENGTH;
			}
			return j - i >= MAX_RUN_LENGTH;
		} else return false;
	}
	
	/**
	 * The series key is the first leg's label, or the second leg's label when the first is unset,
	 * or an empty string when both legs are unset.
	 */
	private String keyOf(OptionChainEntry e) {
		return e.getFirst() != Instrument2.UNSET ? e.getFirst().getSecurity().getLabelB() : 
			e.getSecond() == Instrument2.UNSET ? "" : e.getSecond().getSecurity().getLabelB();
	}
	
	/**
	 * Does nothing while inactive, and otherwise builds the request from the store's display and
	 * expiry.
	 */
	public void submitOrder() {
		if (!option.isActive()) return;
		OrderRequest request = new OrderRequest(option.getStore().getDisplay(), null, option.getStore().getExpiry(), 0);
		option.getTradingContext().submit(request, new OrderActionHandler(request, null, false, option.getOrderDefaults()));
	}

	public void selectChain() { 
		UnderlyingTable underlyingTable = option.getView().getLayout().getUnderlying();
		QuoteTable quoteTable = option.getView().getLayout().getQuotes();
		RowType selectedRow = underlyingTable.getFocusedRow();
		// The store selection changes only when the quote table has more than one row and the
		// focused row carries an order.
		if (quoteTable.getRowCount() > 1 && selectedRow.getOrder() != null)
			option.getStore().select(selectedRow.getOrder());
	}

	public ActionContext getOption() {
		return option;
	}
	
	/**
	 * Package-level entry points to the private applyAll, clearAndRefresh and resetChains.
	 */
	static void callApplyAll(OptionActions actions) {
		actions.applyAll();
	}
	
	static void callClearAndRefresh(OptionActions actions) {
		actions.clearAndRefresh();
	}
	
	static void callResetChains(OptionActions actions) {
		actions.resetChains();
	}
	
}

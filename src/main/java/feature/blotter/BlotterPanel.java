package feature.blotter;

import feature.algotrader.AlgoListener;
import feature.algotrader.AlgoRow;
import feature.algotrader.AlgoSummaryRegistrar;
import feature.algotrader.AlgoTab;

import norrivio.attribs.TradingToolId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.Order;
import jclient.OrderData;
import jclient.OrderListener;
import jclient.RowType;
import jclient.TickerRow;

import jcolumn.Columns;
import jcolumn.Layout;

import talrenex.history.HistoryListener;

import jfix.FixOrderState;
import jfix.TrailingKey;

import jtable.layout.LayoutStyle;

import jutils.AdjustmentSettings;
import jutils.MessageBox;

import trader.action.TradeActionListener;
import trader.common.data.table.OrderRecord;
import trader.common.tag.Tags;

/**
 * A panel that contains the blotter table.
 */
public class BlotterPanel extends JPanel implements AlgoListener<AlgoTab>, TradeActionListener, Observer {
	
	private final OrderTableModel tableModel;

	private final CustomTable table;

	private final HashMap cache = new HashMap();

	static final Comparator comparator = new BlotterRowComparator();

	private final HistoryListener historyListener = new BlotterPanelHistoryAdapter(this);

	private final ClearingButton clearingButton;
	
	private final Layout layout;
	
	/**
	 * Registers for live order changes before replaying history. Full history is requested only
	 * when the clearing filter enables it. Levels, sort order and column visibility are then
	 * computed from the rows loaded so far.
	 */
	public BlotterPanel(ClearingButton clearingButton) {
		this.clearingButton = clearingButton;
		layout = BlotterLayout.instance.getLayout();
		tableModel = new OrderTableModel(this, layout, LayoutStyle.DEFAULT);
		table = tableModel.createTable();
		getClient().getModelManager().add(tableModel);
		JScrollPane scrollPane = new JScrollPane(table);
		setLayout(new BorderLayout());
		add(scrollPane);
		getClient().getOrderManager().addOrderListener((OrderListener) historyListener);
		getClient().getOrderManager().replayHistory(historyListener);
		if (clearingButton.getFilter().isHistoryEnabled()) {
			getClient().getOrderManager().requestHistory(historyListener);
		}
		AlgoSummaryRegistrar.listeners.add(this);
		updateTrailingStops();
		updateLayout();
	}

	/**
	 * Ignores tabs without a time limit, and tabs whose content the filter rejects. The client's
	 * row is removed, then a new one is inserted just after the index indexOf reports; an index of
	 * -1 inserts at 0. When alertTable is true, levels and sorting are left as they are.
	 */
	public void refresh(AlgoTab item, boolean alertTable) {
		if (!item.hasTimeLimit() || !clearingButton.getFilter().accepts(item.getContent2(), null)) return;
		tableModel.removeRow(item.getClient());
		int position = tableModel.indexOf(item.getClient());
		AlgoRow row = new AlgoRow(tableModel, item);
		tableModel.insertRow(position + 1, row);
		if (alertTable) return;
		updateTrailingStops();
	}
	
	void reload() {
		// Clears the model and notifies the table before replaying, so replayed orders land in an
		// empty table.
		tableModel.clearRows();
		tableModel.fireTableDataChanged();
		getClient().getOrderManager().replayHistory(historyListener);
		if (clearingButton.getFilter().isHistoryEnabled()) getClient().getOrderManager().requestHistory(historyListener);
		// Joining the list again tells this panel of every algo tab already in it (see
		// jutils.ListenerList.add), so their rows come back into the emptied table.
		AlgoSummaryRegistrar.listeners.remove(this);
		AlgoSummaryRegistrar.listeners.add(this);
		updateTrailingStops();
	}

	/**
	 * An observer callback called when a managed order is changed.
	 */
	public void update(Observable o, Object arg) {
		Order order = (Order) arg;
		// READY orders without a linked order stay observed. Any other order stops being observed
		// before the filter check, so a rejected order is not seen here again.
		if (order.getState() == FixOrderState.READY && order.getLinkedOrder() == null) return;
		order.removeObserver(this);
		if (!clearingButton.accepts(order)) return;
		updateOrder(order, false);
	}

	public void onChange(AlgoTab item) {
		refreshRow(item.getContent2());
	}

	/**
	 * An algo tab joined the registrar's list: its row is shown.
	 */
	public void onAdded(AlgoTab item, boolean isAdd) {
		refresh(item, false);
	}

	/**
	 * An algo tab left the registrar's list: its row goes.
	 */
	public void onRemoved(AlgoTab item) {
		tableModel.removeRow(item.getClient());
	}

	public OrderData getTableModel() {
		return tableModel;
	}

	public CustomTable getTable() {
		return table;
	}

	HistoryListener getHistoryListener() {
		return historyListener;
	}

	private void updateOrder(Order order, boolean forced) {
		// Unlike handleOrder, this overwrites the exchange of a cancelable order even when one is
		// already set.
		boolean cancelable = BlotterController.isCancelable(order);
		if (cancelable) {
			order.setExchange("ISE");
		}
		// The key's row is removed before the order is put back, so it is rebuilt from the current
		// order. When forced, levels and sorting are not updated.
		tableModel.removeRow(order.getKey());
		tableModel.putOrder(order.getKey(), order);
		if (!forced) updateTrailingStops();
		getTable().requestFocus();
	}

	private void refreshRow(OrderRecord record) {
		// With the filter restricted, records not in the READY state that already have fills are skipped.
		if (clearingButton.getFilter().isActiveOnly() && record.getState() != FixOrderState.READY
				&& record.getFillCount() > 0) {
			return;
		}
		tableModel.updateRow(record);
	}

	/**
	 * Removes this panel from all listeners and remodels.
	 */
	void unregister() {
		AlgoSummaryRegistrar.listeners.remove(this);
		AppContext.getInstance().getOrderManager().removeHistoryListener(historyListener);
		AppContext.getInstance().getOrderManager().removeOrderListener((OrderListener) historyListener);
		AppContext.getInstance().getModelManager().remove(tableModel);
		tableModel.dispose();
	}

	/**
	 * Selects the row in the table that corresponds to the given order.
	 * 
	 * @param order the order to be selected
	 */
	public void selectOrder(Order order) {
		int row = tableModel.findRow(order.getKey());
		// -1 means the order has no row; a message is shown and the selection is unchanged.
		if (row == -1) {
			MessageBox.show(this, Tags.ORDER_NOT_FOUND);
			return;
		}
		int column = layout.getColumns().indexOf(3180);
		table.selectCell(row, column);
	}

	private AppContext getClient() {
		return AppContext.getInstance();
	}

	public Order[] getOrders() {
		Vector rows = new Vector(tableModel.getOrders());
		return (Order[]) rows.toArray(new Order[rows.size()]);
	}

	/** The order of the execution among the orders that the blotter lists, by its client order id; null for none. */
	public Order orderOf(talrenex.Execution trade) {
		Order[] orders = getOrders();
		for (int i = 0; i < orders.length; i++) {
			if (trade.getOrderIdText().equals(orders[i].getClientId())) {
				return orders[i];
			}
		}
		return null;
	}

	public void setFiltered(boolean enable) {
		if (enable) {
			tableModel.enableFilter();
		} else {
			tableModel.disableFilter();
		}
	}

	/**
	 * Raises each ticker row's level to the highest trailing key value of the
	 * rows below it, passes that level on to those rows and sorts the table.
	 */
	private void updateTrailingStops() {
		// Relies on each TickerRow being followed by its own rows; rows before the first TickerRow
		// are ignored in both passes. Two passes are needed because a group's maximum is known
		// only after its last row. Example: children with parent values 2 and 5 give the ticker,
		// and then each child, level 5.
		TickerRow row = null;
		for (Iterator items = tableModel.getRowList().iterator(); items.hasNext();) {
			RowType item = (RowType) items.next();
			if (item instanceof TickerRow) {
				row = (TickerRow) item;
				row.setLevel(0);
			} else if (item.getTableData() != null && row != null) {
				TrailingKey key = item.getTableData().getTrailingKey();
				if (key != null) {
					if (row.getLevel() < key.getParentValue()) row.setLevel(key.getParentValue());
				}
			}
		}
		row = null;
		for (Iterator items = tableModel.getRowList().iterator(); items.hasNext();) {
			RowType item = (RowType) items.next();
			if (item instanceof TickerRow) {
				row = (TickerRow) item;
			} else if (item.getTableData() != null && row != null) {
				item.setLevel(row.getLevel());
			}
		}
		// Sorting comes last because the comparator orders by level first.
		tableModel.sortRows(comparator);
	}

	/**
	 * Compares two trailing keys; a null key sorts after a non-null one.
	 * 
	 * @param k1 a trailing key
	 * @param k2 a trailing key
	 * @return the comparison result as described in {@link TrailingKey#compareKeys}
	 */
	private static int compareTrailingKeys(TrailingKey k1, TrailingKey k2) {
		if (k1 == null) { return (k2 == null) ? 0 : 1; }
		if (k2 == null) return -1;
		return k1.compareKeys(k2);
	}

	/**
	 * Compares two rows by level, ticker rows first, then by symbol text and
	 * finally by trailing key.
	 */
	static int compareRows(RowType r1, RowType r2) {

		// At equal level a ticker row comes before other rows, and two ticker rows compare equal.
		// Non-ticker rows reaching the key lookup must have table data.
		if (r1.getLevel() < r2.getLevel()) {  
			return -1;
		}
		if (r1.getLevel() > r2.getLevel()) {  
			return 1;
		}
		if (r1 instanceof TickerRow && r2 instanceof TickerRow) {
			return 0;
		}
		if (r1 instanceof TickerRow) {  
			return -1;
		}
		if (r2 instanceof TickerRow) {  
			return 1;
		}
		TrailingKey k1 = r1.getTableData().getTrailingKey();
		TrailingKey k2 = r2.getTableData().getTrailingKey();

		String symbol1 = r1.getSecurity().getContract().getSymbolText();
		String symbol2 = r2.getSecurity().getContract().getSymbolText();

		// Rows whose symbol text is set in AdjustmentSettings sort before all others at the same
		// level.
		if (AdjustmentSettings.isSet(symbol1)) {
			if (AdjustmentSettings.isSet(symbol2)) {
				// These hold the same values as symbol1 and symbol2.
				String ticker1 = r1.getSecurity().getContract().getSymbolText();
				String ticker2 = r2.getSecurity().getContract().getSymbolText();

				boolean rule1 = r1.getSecurity().isPrimary();
				boolean rule2 = r2.getSecurity().isPrimary();
				boolean rule3 = ticker1.equals(r2.getSecurity().getContract().getSymbol());
				// When r1's symbol text equals r2's symbol, a primary r1 sorts after r2 and a
				// non-primary r1 before it. Otherwise primary rows compare by symbol and
				// non-primary rows by symbol text.
				if (rule3) return (rule1 ? 1 : -1);
				if (!rule1 && !rule2) return ticker1.compareTo(ticker2);
				if (!rule1) return ticker1.compareTo(r2.getSecurity().getContract().getSymbol());
				return (rule2) ? r1.getSecurity().getContract().getSymbol().compareTo(
						r2.getSecurity().getContract().getSymbol()) : r1.getSecurity().getContract().getSymbol().compareTo(ticker2);
			}
			return -1;
		}
		if (AdjustmentSettings.isSet(symbol2)) return 1;

		return compareTrailingKeys(k1, k2);
	}

	@Override
	public Dimension getPreferredSize() {
		return ClearingButton.PREFERRED_SIZE;
	}

	public boolean isEditable() {
		return false;
	}

	private void updateLayout() {
		Layout layout = getTable().getTableLayout();
		// Column 3024 is visible only while some row has symbol text. layoutChanged runs only when
		// the visibility actually flips.
		if (!setColumnFlag(layout.getColumns(), 3024, hasSymbolText())) return;
		getTable().layoutChanged();
	}

	private boolean hasSymbolText() {
		for (Iterator items = tableModel.getRowList().iterator(); items.hasNext();) {
			RowType row = (RowType) items.next();
			// Rows without a security never count as having symbol text.
			if (row.getSecurity() == null) continue;
			if (row.getSecurity().getContract().getSymbolText() != null) { return true; }
		}
		return false;
	}

	private boolean setColumnFlag(Columns columns, int columnId, boolean flag) {
		if (flag == columns.isVisible(columnId)) { return false; }
		columns.setVisible(columnId, flag);
		return true;
	}

	private void handleOrder(Order parent, boolean forced) {
		// An inactive order must at least be working; either way the clearing button must accept
		// it, and excluded tool ids are dropped.
		boolean accept = parent.isActive();
		if (!accept) {
			accept = parent.isWorking();
			if (!accept) return;
			accept = clearingButton.accepts(parent);
		} else {
			accept = clearingButton.accepts(parent);
		}
		if (!accept) return;
		if (TradingToolId.isExcluded(parent.getAttributes().getTradingToolId())) return;
		boolean cancelable = BlotterController.isCancelable(parent);
		if (cancelable) {
			// Cancelable orders with no exchange get "ISE", so they pass the exchange test below.
			if (!parent.hasExchange()) {
				parent.setExchange("ISE");
			}
			accept = parent.hasExchange();
		} else {
			accept = parent.hasExchange();
		}
		if (accept) {
			accept = clearingButton.getFilter().accepts(parent, parent.getGroup());
			if (!accept) return;
		}
		tableModel.addOrder(parent);
		// When forced, levels, sorting and focus are not updated here.
		if (forced) return;
		onBatchDone();
	}

	private void onBatchDone() {
		updateTrailingStops();
		getTable().requestFocus();
	}

	// Accessors used by the panel's helper classes.
	static OrderTableModel tableModelOf(BlotterPanel panel) {
		return panel.tableModel;
	}

	static void handleOrder(BlotterPanel panel, Order order, boolean forced) {
		panel.handleOrder(order, forced);
	}

	static void updateLayout(BlotterPanel panel) {
		panel.updateLayout();
	}

	static AppContext clientOf(BlotterPanel panel) {
		return panel.getClient();
	}

	static HashMap cacheOf(BlotterPanel panel) {
		return panel.cache;
	}

	static void refreshRow(BlotterPanel panel, OrderRecord record) {
		panel.refreshRow(record);
	}

	static void updateTrailingStops(BlotterPanel panel) {
		panel.updateTrailingStops();
	}

	/** Computes the levels, the sort order and the column visibility again. */
	static void refreshAll(BlotterPanel panel) {
		panel.updateTrailingStops();
		panel.updateLayout();
	}

	static ClearingButton clearingButtonOf(BlotterPanel panel) {
		return panel.clearingButton;
	}
}

package portfolio;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jclient.OrderData;
import jclient.OrderInfo;
import jclient.Session;

import jalrorio.OrderTable;

import trader.common.data.OrderListener;
import trader.tab.BaseTab;

/**
 * The table of a page's orders that the tickers tab shows below the page's rows: one row an order
 * (action, quantity, symbol, type, price, status). The page tells the table of each change of its
 * orders until the table is closed.
 */
public class OrdersPanel extends OrderTable {

	private static final String[] COLUMNS = { "Action", "Quantity", "Symbol", "Type", "Price", "Status" };

	private final OrderData page;

	/**
	 * @param tab the tab whose page's orders are shown
	 * @param settings the page's order table settings, which showed the table
	 */
	public OrdersPanel(BaseTab tab, Session.OrderSettings settings) {
		super(new OrdersModel(tab.getContent()));
		this.page = tab.getContent();
		if (page != null) {
			page.setOrderTableListener(new OrderListener() {
				public void orderUpdated(OrderInfo order) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							((OrdersModel) getModel()).fireTableDataChanged();
						}
					});
				}
			});
		}
	}

	/** The page no longer tells the table of its orders. */
	public void close() {
		if (page != null) {
			page.setOrderTableListener(null);
		}
	}

	/** The orders of the page, as they stand when the table asks. */
	private static class OrdersModel extends AbstractTableModel {
		private final OrderData page;

		OrdersModel(OrderData page) {
			this.page = page;
		}

		private List orders() {
			return page == null ? java.util.Collections.EMPTY_LIST : page.getOrders();
		}

		public int getRowCount() {
			return orders().size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return Language.get(COLUMNS[column]);
		}

		public Object getValueAt(int row, int column) {
			List orders = orders();
			if (row >= orders.size()) {
				return null;
			}
			jclient.Order order = (jclient.Order) orders.get(row);
			switch (column) {
			case 0:
				return order.getAction();
			case 1:
				return Integer.valueOf(order.getQuantity());
			case 2:
				return order.getSymbol();
			case 3:
				return order.getOrderType() == null ? "" : order.getOrderType().getName();
			case 4:
				return Double.valueOf(order.getPrice());
			default:
				return order.getStatusText();
			}
		}
	}
}

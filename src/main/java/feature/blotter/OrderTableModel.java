package feature.blotter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderData;
import jclient.RowType;

import jcolumn.Layout;

import jtable.layout.LayoutStyle;
import jtable.layout.LayoutType;

import trader.common.data.table.OrderRecord;
import trader.common.data.table.OrderRow;
import trader.common.data.table.RowActionHandler;

/**
 * The model of a blotter table. The blotter panel's table lists one row for each order it was
 * given, by the order's key, beside the rows of the algo tabs; an entry panel's table holds a
 * single row, the blank entry row or the ticket being edited.
 */
public class OrderTableModel extends OrderData {

  /** The blotter panel of the table, null for an entry panel's table. */
  private final BlotterPanel panel;
  /** The orders of the blotter by key, in the order they came. */
  private final Map orders = new LinkedHashMap();
  /** While set, only the orders that the panel's clearing button accepts have rows. */
  private boolean filtered;

  /**
   * The model of an entry panel's table; the handler is the panel that its row's actions go to.
   */
  public OrderTableModel(Layout layout, LayoutType type, RowActionHandler handler,
      boolean tradingView) {
    super(layout, type, tradingView);
    this.panel = null;
    setDataSource(handler);
  }

  /** The model of the blotter panel's table. */
  public OrderTableModel(BlotterPanel panel, Layout layout, LayoutStyle style) {
    super(layout, style, true);
    this.panel = panel;
  }

  /** Shows the row as the only row of the table. */
  public void setRow(RowType row) {
    clearRows();
    addRow(row);
  }

  /** A table that shows this model. */
  public CustomTable createTable() {
    return new OrderTable(null, this);
  }

  /** Removes the rows of the algos that trade the contract. */
  public void removeRow(Instrument2 client) {
    for (int i = getRowCount() - 1; i >= 0; i--) {
      RowType row = getRowAt(i);
      if (row.getAlgoRow() != null && row.getOrder() == client) {
        removeRowAt(i);
      }
    }
  }

  /** Removes the order of the key and its row. */
  public void removeRow(Long key) {
    orders.remove(key);
    getOrders().removeIf(o -> key.equals(((Order) o).getKey()));
    for (int i = getRowCount() - 1; i >= 0; i--) {
      Order order = getRowAt(i).getSecurity();
      if (order != null && key.equals(order.getKey())) {
        removeRowAt(i);
      }
    }
  }

  /**
   * Lists the order under the key and gives it a row, unless the filter leaves it out; an order
   * listed already under the key takes the place of its row.
   */
  public void putOrder(Long key, Order order) {
    if (orders.containsKey(key)) {
      removeRow(key);
    }
    orders.put(key, order);
    getOrders().add(order);
    if (shows(order)) {
      addRow(new OrderRow(this, order));
    }
  }

  @Override
  public void addOrder(Order order) {
    putOrder(order.getKey(), order);
  }

  /** Tells the table that the row of the algo or order changed. */
  public void updateRow(OrderRecord record) {
    for (int i = 0; i < getRowCount(); i++) {
      if (getRowAt(i).getTableData() == record) {
        fireTableRowsUpdated(i, i);
      }
    }
  }

  public void enableFilter() {
    filtered = true;
    refilter();
  }

  public void disableFilter() {
    filtered = false;
    refilter();
  }

  private boolean shows(Order order) {
    return !filtered || panel == null || BlotterPanel.clearingButtonOf(panel).accepts(order);
  }

  /** Builds the order rows again from the orders, keeping the other rows. */
  private void refilter() {
    for (int i = getRowCount() - 1; i >= 0; i--) {
      if (getRowAt(i) instanceof OrderRow) {
        removeRowAt(i);
      }
    }
    List list = new ArrayList(orders.values());
    for (Iterator it = list.iterator(); it.hasNext();) {
      Order order = (Order) it.next();
      if (shows(order)) {
        addRow(new OrderRow(this, order));
      }
    }
  }

  @Override
  public void clearRows() {
    super.clearRows();
    if (panel != null) {
      orders.clear();
      getOrders().clear();
    }
  }
}

package trader.alert.table.orders;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import jclient.Order;
import jclient.PriceMath;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.IColumn;

import trader.alert.data.Alert;

/**
 * The orders that an alert sends when it triggers, one row each: side, size, contract, type and
 * price.
 */
public class AlertOrderTable extends JTable {

    private static final String[] HEADERS = { "Action", "Quantity", "Contract", "Type", "Price" };

    private final Alert alert;
    private final OrderModel orderModel = new OrderModel();
    /** One row per order of the alert, in the alert's order. */
    private RowType[] rows = new RowType[0];

    public AlertOrderTable(Alert alert) {
        this.alert = alert;
        setModel(orderModel);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setFillsViewportHeight(true);
        reload();
    }

    public Alert getAlert() {
        return alert;
    }

    /** Reads the orders of the alert again. */
    public void reload() {
        clearRows();
        List orders = alert.getOrders();
        RowType[] fresh = new RowType[orders.size()];
        for (int i = 0; i < fresh.length; i++) {
            fresh[i] = new OrderRow((Order) orders.get(i));
        }
        rows = fresh;
        orderModel.fireTableDataChanged();
    }

    /** The rows of the selected orders, in table order. */
    public RowType[] getSelectedOrderRows() {
        int[] selected = getSelectedRows();
        RowType[] result = new RowType[selected.length];
        for (int i = 0; i < selected.length; i++) {
            result[i] = rows[convertRowIndexToModel(selected[i])];
        }
        return result;
    }

    /** Selects the row of the order, if the alert holds it. */
    public void selectOrder(Order order) {
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].getSecurity() == order) {
                int row = convertRowIndexToView(i);
                getSelectionModel().setSelectionInterval(row, row);
                return;
            }
        }
    }

    /** Enables or disables the table. */
    public void setActive(boolean active) {
        setEnabled(active);
    }

    /** Lets go of the orders; the table shows none afterwards. */
    public void destroy() {
        clearRows();
        rows = new RowType[0];
        orderModel.fireTableDataChanged();
    }

    private void clearRows() {
        for (int i = 0; i < rows.length; i++) {
            rows[i].dispose();
        }
    }

    /**
     * The row of one order of the alert, the form in which order rows are handed on. It shows the
     * order as it is and follows no market data, so there is nothing to refresh or clear.
     */
    private static class OrderRow extends RowType {

        private final Order order;

        OrderRow(Order order) {
            super(null);
            this.order = order;
        }

        public Order getSecurity() {
            return order;
        }

        public boolean isFlat() {
            return true;
        }

        public int getKind() {
            return 7;
        }

        public void refresh() {
        }

        public void clearState() {
        }

        public IColumn createColumn(Layout layout, int i) {
            return layout.getDataColumn(i);
        }
    }

    private class OrderModel extends AbstractTableModel {

        public int getRowCount() {
            return rows.length;
        }

        public int getColumnCount() {
            return HEADERS.length;
        }

        public String getColumnName(int column) {
            return Language.get(HEADERS[column]);
        }

        public Object getValueAt(int row, int column) {
            Order order = rows[row].getSecurity();
            if (order == null) {
                return null;
            }
            switch (column) {
            case 0:
                return order.getAction();
            case 1:
                return Integer.valueOf(order.getTotalQuantity());
            case 2:
                return order.getSymbol();
            case 3:
                return order.getOrderType();
            default:
                return PriceMath.isPriceSet(order.getPrice()) ? PriceMath.format(order.getPrice()) : null;
            }
        }
    }
}

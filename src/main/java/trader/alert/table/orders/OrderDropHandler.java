package trader.alert.table.orders;

import jclient.Order;
import jclient.RowType;

import jutils.AdjustmentSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertException;

/**
 * Attaches an order dragged onto the detail view of an alert to that alert, so the alert sends it
 * when it triggers.
 */
public class OrderDropHandler {

    private final Alert alert;
    private final AlertOrderTable table;

    public OrderDropHandler(Alert alert, AlertOrderTable table) {
        this.alert = alert;
        this.table = table;
    }

    /**
     * Adds the order to the alert and selects its row. An order the alert holds already only gets
     * selected. The selected row of the order table, if any, is given as target; the new order is
     * added after the alert's orders whatever the target is.
     */
    public void drop(Order order, RowType target) {
        if (order == null) {
            return;
        }
        if (!alert.getOrders().contains(order)) {
            try {
                alert.addOrder(order);
            } catch (AlertException e) {
                AdjustmentSettings.showMessage(e.getMessage());
                return;
            }
            alert.setModified(true);
            table.reload();
        }
        table.selectOrder(order);
    }
}

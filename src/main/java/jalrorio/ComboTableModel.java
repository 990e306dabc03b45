package jalrorio;

import javax.swing.table.AbstractTableModel;

import jclient.Order;

/**
 * Table of the legs of a combination order, one row per leg.
 */
@SuppressWarnings("serial")
public abstract class ComboTableModel extends AbstractTableModel {
    private final Order order;

    protected ComboTableModel(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    /** The legs of the order's combination; null while it has none. */
    protected OrderOptions getLegs() {
        return order == null || order.getComboContract() == null ? null : order.getComboContract().getLegs();
    }

    public Leg getLeg(int row) {
        return getLegs().getLeg(row);
    }

    public int getRowCount() {
        return getLegs() == null ? 0 : getLegs().getLegCount();
    }
}

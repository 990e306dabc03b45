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

    /** The legs of the order's combination, else of its contract's default combination; null while it has none. */
    protected OrderOptions getLegs() {
        jclient.Instrument2 instrument = order == null ? null : order.getInstrument();
        return instrument == null ? null : instrument.getComboDefinition() != null ? instrument.getComboDefinition() : instrument.getDefaultCombo();
    }

    public Leg getLeg(int row) {
        return getLegs().getLeg(row);
    }

    public int getRowCount() {
        return getLegs() == null ? 0 : getLegs().getLegCount();
    }
}

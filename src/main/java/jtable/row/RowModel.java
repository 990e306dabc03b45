package jtable.row;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import jclient.AbstractRowType;
import jclient.RowType;

import trader.common.data.table.RowFilter;

/**
 * The row model of the client's tables: a {@link ChartState} that is active
 * while its table is shown, and to which rows attach while they follow market data.
 */
public class RowModel extends ChartState {

    private boolean active = true;

    private final Set attached = Collections.newSetFromMap(new IdentityHashMap());

    public RowModel() {
        super();
    }

    public RowModel(boolean headerFixed) {
        super(headerFixed);
    }

    /**
     * @return true while the table of the model is shown; rows refresh only then
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A row attaches while it follows the market data of its instrument.
     */
    public void attach(AbstractRowType row) {
        attached.add(row);
    }

    public void detach(AbstractRowType row) {
        attached.remove(row);
    }

    /**
     * @return true if the row is attached
     */
    public boolean isAttached(AbstractRowType row) {
        return attached.contains(row);
    }

    /**
     * @return the first row, in table order, that the filter accepts, or null
     */
    public RowType findRow(RowFilter filter) {
        for (int i = 0; i < getRowCount(); i++) {
            Object row = getRowObject(i);
            if (row instanceof RowType && filter.accepts((RowType) row)) {
                return (RowType) row;
            }
        }
        return null;
    }
}

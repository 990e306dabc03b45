package jtable.row;

import jclient.AbstractRowType;

/**
 * Row model that its rows tell when they change.
 */
public class TableRow extends ChartState {

    public TableRow() {
        super();
    }

    public TableRow(boolean headerFixed) {
        super(headerFixed);
    }

    /**
     * Redraws the table row of the row type, if the model holds it.
     */
    public void update(AbstractRowType row) {
        int index = indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }
}

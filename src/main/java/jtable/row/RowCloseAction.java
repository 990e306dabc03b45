/*
 * Row action that calls onClose on each row it is given.
 */
package jtable.row;

import jclient.RowAction;
import jclient.RowType;

class RowCloseAction implements RowAction {
    public void apply(RowType row) {
        row.onClose();
    }
}

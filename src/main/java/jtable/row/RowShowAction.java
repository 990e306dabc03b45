/*
 * Row action that calls onShow on each row it is given.
 */
package jtable.row;

import jclient.RowAction;
import jclient.RowType;

class RowShowAction implements RowAction {
    public void apply(RowType row) {
        row.onShow();
    }
}

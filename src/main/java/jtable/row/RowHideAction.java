/*
 * Row action that calls onHide on each row it is given.
 */
package jtable.row;

import jclient.RowAction;
import jclient.RowType;

class RowHideAction implements RowAction {
    public void apply(RowType row) {
        row.onHide();
    }
}

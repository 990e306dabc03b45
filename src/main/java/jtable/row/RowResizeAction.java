/*
 * Row action that calls onResize on each row it is given.
 */
package jtable.row;

import jclient.RowAction;
import jclient.RowType;

class RowResizeAction implements RowAction {
    public void apply(RowType row) {
        row.onResize();
    }
}

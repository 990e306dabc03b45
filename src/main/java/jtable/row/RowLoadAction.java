/*
 * Row action that calls onLoad on each row it is given.
 */
package jtable.row;

import jclient.RowAction;
import jclient.RowType;

class RowLoadAction implements RowAction {
    public void apply(RowType row) {
        row.onLoad();
    }
}

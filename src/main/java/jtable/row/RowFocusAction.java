/*
 * Row action that calls onFocus on each row it is given.
 */
package jtable.row;

import jclient.RowAction;
import jclient.RowType;

class RowFocusAction implements RowAction {
    public void apply(RowType row) {
        row.onFocus();
    }
}

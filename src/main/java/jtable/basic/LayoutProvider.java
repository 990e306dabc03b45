package jtable.basic;

import jcolumn.Layout;

/**
 * A table view that shows a column layout.
 */
public interface LayoutProvider {

    /**
     * @return the layout the table shows
     */
    Layout getTableLayout();

    /**
     * @return model index of the underlying column of the layout, or -1
     */
    int getUnderlyingColumnIndex();
}

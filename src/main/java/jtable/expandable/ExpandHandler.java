package jtable.expandable;

import java.util.List;

import jtable.basic.BasicTable;

/**
 * Tells an {@link ExpandableTableModel} which rows of its inner model can be expanded and which
 * rows are shown under a row while it is expanded.
 */
public interface ExpandHandler {

    /**
     * @return true if the row has rows to show under it
     */
    boolean isExpandable(BasicTable model, Object row);

    /**
     * @return the rows shown under the row while it is expanded, in display order; never null
     */
    List getChildren(BasicTable model, Object row);
}

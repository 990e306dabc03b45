package trader.tab;

import java.util.ArrayList;
import java.util.Collection;

import jtable.basic.RowModel;

/**
 * The rows of a page kept as a plain list, in the order they were added; a page that shows a
 * component rather than a table starts with none.
 */
class PageRowModel extends ArrayList implements RowModel {

    /**
     * @param rows the first rows, or null for none
     */
    PageRowModel(Collection rows) {
        if (rows != null) {
            addAll(rows);
        }
    }

    /** Puts the row at the index and returns that index. */
    public int insert(int index, Object row) {
        add(index, row);
        return index;
    }

    /** Adds the row at the end and returns its index. */
    public int append(Object row) {
        add(row);
        return size() - 1;
    }
}

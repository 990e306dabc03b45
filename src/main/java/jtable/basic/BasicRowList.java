package jtable.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * Row list that keeps its rows in a list. Subclasses may decide where a new row
 * goes (see {@link #add2(Object)} and {@link #addIndexed(int, Object)}).
 */
public class BasicRowList extends ArrayList implements RowList {

    /**
     * @return the backing list of row objects
     */
    public List getRows() {
        return this;
    }

    /**
     * Adds a row where this list puts new rows; the plain list appends it.
     * @return index of the new row
     */
    public int add2(Object row) {
        super.add(row);
        return size() - 1;
    }

    /**
     * Inserts a row at the index.
     * @return index of the new row
     */
    public int addIndexed(int index, Object row) {
        super.add(index, row);
        return index;
    }

    public int addRow(Object row) {
        return add2(row);
    }

    public int insert(int index, Object row) {
        return addIndexed(index, row);
    }
}

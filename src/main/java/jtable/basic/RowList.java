package jtable.basic;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a table, in display order. Subclasses may decide where a new row
 * goes (see {@link #add2(Object)} and {@link #addIndexed(int, Object)}).
 */
public class RowList extends AbstractList implements DataSource, RowVector, TableRows, OrderRows, ColumnSource, RowSource, Serializable {

    private final List rows = new ArrayList();

    /**
     * @return the backing list of row objects
     */
    public List getRows() {
        return rows;
    }

    /**
     * @return the backing list, same as {@link #getRows()}
     */
    public List getElements() {
        return rows;
    }

    public Object get(int index) {
        return rows.get(index);
    }

    public int size() {
        return rows.size();
    }

    public Object set(int index, Object row) {
        return rows.set(index, row);
    }

    public void add(int index, Object row) {
        rows.add(index, row);
    }

    public Object remove(int index) {
        return rows.remove(index);
    }

    public void clear() {
        rows.clear();
    }

    /**
     * Adds a row where this list puts new rows; the plain list appends it.
     * @return index of the new row
     */
    public int add2(Object row) {
        rows.add(row);
        return rows.size() - 1;
    }

    /**
     * Inserts a row at the index.
     * @return index of the new row
     */
    public int addIndexed(int index, Object row) {
        rows.add(index, row);
        return index;
    }

    /**
     * @return index of the new row
     */
    public int addRow(Object row) {
        return add2(row);
    }

    public void append(Object row) {
        rows.add(row);
    }

    public void insert(int index, Object row) {
        addIndexed(index, row);
    }
}

package jtable.basic;

import java.util.List;

/**
 * The rows of a table, in display order.
 */
public interface RowList extends List, BasicModel, RowVector, TableRows, OrderRows, ColumnSource, RowSource {

    Object get(int index);

    int size();

    /**
     * @return the rows as a plain list
     */
    default List getElements() {
        return this;
    }

    /**
     * Adds a row at the end.
     * @return index of the new row
     */
    default int addRow(Object row) {
        add(row);
        return size() - 1;
    }

    default int append(Object row) {
        add(row);
        return size() - 1;
    }

    default int insert(int index, Object row) {
        add(index, row);
        return index;
    }

    Object remove(int index);
}

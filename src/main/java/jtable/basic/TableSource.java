package jtable.basic;

/**
 * A source of table rows: an indexed, read-only view over row objects.
 * A {@link BasicTable} reads its rows from one.
 */
public interface TableSource {

    /**
     * @return number of rows
     */
    int size();

    /**
     * @param index row index
     * @return row object at the index
     */
    Object get(int index);

    /**
     * @return the columns this source supplies; a plain row source supplies none, a
     *         {@link ColumnList} is its own
     */
    default ColumnList getColumns() {
        return new ColumnList();
    }
}

package jtable.basic;

/**
 * A source of table rows: an indexed, read-only view over row objects.
 * A BasicTable reads its rows from one.
 */
public interface DataSource {

    /**
     * @return number of rows
     */
    int size();

    /**
     * @param index row index
     * @return row object at the index
     */
    Object get(int index);
}

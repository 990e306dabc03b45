package jtable.basic;

/**
 * The rows a {@link BasicTable} shows, as the table model reads them.
 */
public interface BasicModel extends DataSource {

    /**
     * @param index row index
     * @return row object at the index
     */
    Object get(int index);

    /**
     * Removes the row at the index.
     * @return the row removed
     */
    Object remove(int index);

    /**
     * Inserts a row at the index.
     * @return index of the new row
     */
    int insert(int index, Object row);

    /**
     * Adds a row at the end.
     * @return index of the new row
     */
    int append(Object row);
}

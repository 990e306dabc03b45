package trader.common.data.table;

import jtable.row.RowStore;

/**
 * Puts the child rows of a row list into the table store and takes them out again, when the
 * list is expanded or collapsed.
 */
public interface RowSource
{
    void insertRow(RowStore store, Object row, int index);

    void removeRow(RowStore store, int index);
}

package trader.common.data.table;

import jclient.RowType;

/**
 * Decides what the user may type into the rows of a table and takes what is typed.
 */
public interface TableDataSource
{
    boolean canEdit(RowType row);

    /** The user typed a name (a symbol) into the row. */
    void setName(String name, RowType row);
}

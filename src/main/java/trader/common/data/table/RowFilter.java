package trader.common.data.table;

import jclient.RowType;

/**
 * Picks the rows that a table search or removal works on.
 */
public interface RowFilter
{
    boolean accepts(RowType row);
}

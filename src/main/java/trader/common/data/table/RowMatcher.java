package trader.common.data.table;

import jclient.RowType;

/**
 * Picks table rows, e.g. the row of one order. A matcher is also a row filter, so the table
 * searches take it.
 */
public interface RowMatcher extends RowFilter
{
    boolean matches(RowType row);

    @Override
    default boolean accepts(RowType row)
    {
        return matches(row);
    }
}

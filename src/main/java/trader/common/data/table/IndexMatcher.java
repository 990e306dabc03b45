package trader.common.data.table;

import jclient.RowType;

/**
 * Picks the row at a position of a search that goes through the rows in order: it matches the
 * index-th row it is asked about. Each search needs a new matcher.
 */
public class IndexMatcher implements RowMatcher
{
    private final int index;

    private int seen;

    public IndexMatcher(int index)
    {
        this.index = index;
    }

    @Override
    public boolean matches(RowType row)
    {
        return seen++ == index;
    }
}

package feature.spread.chain;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows of a chain panel, in the order they are shown.
 */
class RowList extends ArrayList
{
    /**
     * Starts with the rows given, or empty for null.
     */
    RowList(Collection rows)
    {
        if (rows != null)
            addAll(rows);
    }

    public CashDividendAnnotation getRow(int i)
    {
        return (CashDividendAnnotation) get(i);
    }

    /**
     * Applies the operation to every row, first to last.
     */
    public void apply(RowOperation operation)
    {
        for (int i = 0; i < size(); i++)
            operation.accept(getRow(i));
    }
}

package trader.common.data.table;

import jclient.RowType;

/**
 * A summary cell whose value is accumulated over the rows of a table.
 */
public interface TableCell
{
    void accumulate(RowType row);

    Object computeValue();

    String getText();
}

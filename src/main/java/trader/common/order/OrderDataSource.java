package trader.common.order;

import jclient.RowType;

import trader.common.data.table.DataSource;

/**
 * The data source of an order tab's table: its rows are the tab's orders, so nothing is typed
 * into them and no row is editable.
 */
public class OrderDataSource implements DataSource
{
    public boolean accepts(RowType row)
    {
        return false;
    }
}

package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Handles the orders entered into the rows of an order entry table. It is the data source of that
 * table under the names of its jobs: a symbol typed into a row goes to routeOrder (load), a
 * contract given to a row to onUnexpected (update); onCreated takes the contract picked for the
 * new order.
 */
public interface RowActionHandler extends DataSource
{
    boolean accepts(RowType row);

    void routeOrder(String role, RowType row);

    void onUnexpected(Instrument2 security, RowType row);

    void onCreated(Instrument2 security);

    @Override
    default void load(String key, RowType row)
    {
        routeOrder(key, row);
    }

    @Override
    default void update(Instrument2 instrument, RowType row)
    {
        onUnexpected(instrument, row);
    }
}

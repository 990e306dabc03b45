package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Handles the orders entered into the rows of an order entry table.
 */
public interface RowActionHandler
{
    boolean accepts(RowType row);

    void routeOrder(String role, RowType row);

    void onUnexpected(Instrument2 security, RowType row);

    void onCreated(Instrument2 security);
}

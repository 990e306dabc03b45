package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Handles the contract or symbol entered into a row of an entry table.
 */
public interface RowHandler
{
    boolean accepts(RowType row);

    void onContract(Instrument2 instrument, RowType row);

    void onSymbol(String symbol, RowType row);
}

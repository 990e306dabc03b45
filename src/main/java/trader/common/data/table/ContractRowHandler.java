package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Handles what the user enters into the contract rows of a quote table.
 */
public interface ContractRowHandler
{
    boolean acceptsRow(RowType row);

    void contractSelected(Instrument2 instrument, RowType row);

    void symbolEntered(String symbol, RowType row);
}

package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Handles the contract or symbol entered into a row of an entry table. It is the quote panel's
 * row source under the names of its jobs: a symbol that the lookup did not resolve goes to
 * onSymbol (load), a contract given to a row to onContract (update).
 */
public interface RowHandler extends TableRowSelector
{
    boolean accepts(RowType row);

    void onContract(Instrument2 instrument, RowType row);

    void onSymbol(String symbol, RowType row);

    @Override
    default void load(String key, RowType row)
    {
        onSymbol(key, row);
    }

    @Override
    default void update(Instrument2 instrument, RowType row)
    {
        onContract(instrument, row);
    }
}

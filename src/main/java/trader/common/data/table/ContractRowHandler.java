package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Handles what the user enters into the contract rows of a quote table. It is the quote panel's
 * row source under the names of its jobs: the rows it takes (accepts), a symbol typed into a row
 * that the lookup did not resolve (load), and a contract given to a row (update).
 */
public interface ContractRowHandler extends TableRowSelector
{
    boolean acceptsRow(RowType row);

    void contractSelected(Instrument2 instrument, RowType row);

    void symbolEntered(String symbol, RowType row);

    @Override
    default boolean accepts(RowType row)
    {
        return acceptsRow(row);
    }

    @Override
    default void load(String key, RowType row)
    {
        symbolEntered(key, row);
    }

    @Override
    default void update(Instrument2 instrument, RowType row)
    {
        contractSelected(instrument, row);
    }
}

package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * The source of the rows of a quote table: it accepts rows, loads the contract of a symbol typed
 * into a row, and updates a row with a contract. Typing a name loads it, and rows it accepts can
 * be edited.
 */
public interface DataSource extends TableDataSource
{
    boolean accepts(RowType row);

    void load(String key, RowType row);

    void update(Instrument2 instrument, RowType row);

    /** Shows a quote picked from the editor's list in the row. */
    default void applyQuote(Instrument2 quote, PricedRow row)
    {
        update(quote, row);
    }

    @Override
    default boolean canEdit(RowType row)
    {
        return accepts(row);
    }

    @Override
    default void setName(String name, RowType row)
    {
        load(name, row);
    }
}

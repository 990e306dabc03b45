package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

import trader.common.MethodFamily;

/**
 * The source of the rows of a quote table: it accepts rows, loads the contract of a symbol typed
 * into a row, and updates a row with a contract. Implementations name the loading and the
 * updating method as suits them (load or onRowAdded, update or onInstrument); either name reaches
 * the one implemented. Typing a name loads it, and rows it accepts can be edited.
 */
public interface DataSource extends TableDataSource
{
    String[] LOAD_NAMES = { "load", "onRowAdded" };

    String[] UPDATE_NAMES = { "update", "onInstrument" };

    boolean accepts(RowType row);

    default void load(String key, RowType row)
    {
        MethodFamily.call(this, "load", LOAD_NAMES, new Class<?>[] { String.class, RowType.class }, new Object[] { key, row });
    }

    default void onRowAdded(String key, RowType row)
    {
        MethodFamily.call(this, "onRowAdded", LOAD_NAMES, new Class<?>[] { String.class, RowType.class }, new Object[] { key, row });
    }

    default void update(Instrument2 instrument, RowType row)
    {
        MethodFamily.call(this, "update", UPDATE_NAMES, new Class<?>[] { Instrument2.class, RowType.class },
                new Object[] { instrument, row });
    }

    default void onInstrument(Instrument2 instrument, RowType row)
    {
        MethodFamily.call(this, "onInstrument", UPDATE_NAMES, new Class<?>[] { Instrument2.class, RowType.class },
                new Object[] { instrument, row });
    }

    /**
     * Whether an order of the source still works; a source that holds no orders has none. The
     * sources of order tables answer for their orders.
     */
    default boolean hasActiveOrders()
    {
        return false;
    }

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

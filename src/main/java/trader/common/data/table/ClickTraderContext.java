package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * A click trader window as the row source of its quote panel, under the names of its jobs: the
 * rows it takes updates for (accepts), a symbol typed into a row that the lookup did not resolve
 * (load: the window looks it up) and a contract given to a row (update: the window takes it up).
 */
public interface ClickTraderContext extends TableRowSelector
{
    boolean acceptsUpdate(RowType row);

    void dispatchAccount(String text, RowType row);

    void onBookSelected(Instrument2 instrument, RowType row);

    @Override
    default boolean accepts(RowType row)
    {
        return acceptsUpdate(row);
    }

    @Override
    default void load(String key, RowType row)
    {
        dispatchAccount(key, row);
    }

    @Override
    default void update(Instrument2 instrument, RowType row)
    {
        onBookSelected(instrument, row);
    }
}

package trader.common.data.table;

import javax.swing.JComponent;

import jclient.Instrument2;
import jclient.RowType;

/**
 * A tab that hosts a table; its scroll pane is the component the tab shows. It is also the row
 * source of the quote panel that works beside it (an order entry's), under the names of its jobs:
 * whether it takes a row (accepts), a symbol typed into a row (load: the tab offers the lookup
 * menu of it) and a contract given to a row (update: the tab takes it up, on the event thread).
 */
public interface TableHost extends TableRowSelector
{
    JComponent getScrollPane();

    boolean hasActiveSelection(RowType row);

    void registerMenu(String menuId, RowType row);

    void postEvent(Instrument2 instrument, RowType row);

    @Override
    default boolean accepts(RowType row)
    {
        return hasActiveSelection(row);
    }

    @Override
    default void load(String key, RowType row)
    {
        registerMenu(key, row);
    }

    @Override
    default void update(Instrument2 instrument, RowType row)
    {
        postEvent(instrument, row);
    }
}

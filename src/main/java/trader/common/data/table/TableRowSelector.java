package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * The data source of a quote panel's rows. A contract that the panel shows from its own search
 * (the row may then be null) takes the same way as a contract resolved for a row: update.
 */
public interface TableRowSelector extends DataSource
{
    default void selectInstrument(Instrument2 instrument, RowType row)
    {
        update(instrument, row);
    }
}

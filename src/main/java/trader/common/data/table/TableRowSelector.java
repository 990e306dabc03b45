package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * The data source of a quote panel's rows that also selects, in the table it serves, the row of
 * a contract shown in the panel (the row may be null where the caller has none).
 */
public interface TableRowSelector extends DataSource
{
    void selectInstrument(Instrument2 instrument, RowType row);
}

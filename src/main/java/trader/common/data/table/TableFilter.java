package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Decides which rows of a page may be edited, and handles the text and contracts entered there.
 */
public interface TableFilter
{
    boolean isEditable(RowType row);

    void stringEntered(String columnId, RowType row);

    void rowActivated(Instrument2 instrument, RowType row);
}

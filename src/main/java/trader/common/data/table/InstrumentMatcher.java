/*
 * Matches the row that holds exactly the given contract object.
 */
package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Picks the row of one contract, by reference.
 */
public class InstrumentMatcher implements RowMatcher
{
    private final Instrument2 instrument;

    public InstrumentMatcher(Instrument2 instrument)
    {
        this.instrument = instrument;
    }

    @Override
    public boolean matches(RowType row)
    {
        // Compared by identity, so an equal copy never matches.
        return row != null && row.getOrder() == instrument;
    }
}

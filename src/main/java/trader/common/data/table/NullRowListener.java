/*
 * A Config that does nothing: it accepts no row and ignores added-row and instrument callbacks.
 */
package trader.common.data.table;

import jclient.Instrument2;
import jclient.RowType;

class NullRowListener implements Config {

    @Override
    public boolean accepts(RowType rowtype) {
        return false;
    }

    @Override
    public void onRowAdded(String s, RowType rowtype) {
    }

    @Override
    public void onInstrument(Instrument2 order, RowType rowtype) {
    }

}

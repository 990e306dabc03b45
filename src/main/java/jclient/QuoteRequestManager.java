package jclient;

/**
 * Asks for the quotes of a contract anew for a row that shows it: the contract's market data
 * tell their observers again, and the row shows them.
 */
public class QuoteRequestManager {

    private final Instrument2 instrument;

    QuoteRequestManager(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /** Refreshes the quotes the row shows; a row no longer in its table is passed over. */
    public void refresh(AbstractRowType row) {
        if (row == null || row.isRemoved()) {
            return;
        }
        instrument.getMarketData().refresh();
        row.refresh();
    }
}

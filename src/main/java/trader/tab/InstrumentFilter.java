/*
 * Accepts only algo tabs whose instrument is this very instrument object, compared by reference;
 * openQuoteFrame uses it to look for a tab of a specific quote.
 */
package trader.tab;

import feature.algotrader.AlgoTab;

import jclient.Instrument2;

class InstrumentFilter implements PageFilter2 {
    final TabbedWindowFactory factory;
    final Instrument2 instrument;

    InstrumentFilter(TabbedWindowFactory factory, Instrument2 instrument) {
        this.factory = factory;
        this.instrument = instrument;
    }

    public boolean accept(Page page) {
        if (!(page instanceof AlgoTab)) {
            return false;
        }
        return ((AlgoTab) page).getClient() == this.instrument;
    }
}

package trader.tab;

import jclient.Instrument2;

/**
 * Accepts the greek portfolio pages that show the instrument (openGreeks reattaches such a page).
 */
class InstrumentPageFilter implements PageFilter2 {
    final TabbedWindowFactory factory;
    final Instrument2 instrument;

    InstrumentPageFilter(TabbedWindowFactory factory, Instrument2 instrument) {
        this.factory = factory;
        this.instrument = instrument;
    }

    public boolean accept(Page page) {
        return page instanceof feature.greekportfolio.GreekPortfolio && page.containsInstrument(instrument);
    }
}

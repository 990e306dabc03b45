/*
 * Accepts only algo tabs whose instrument is the ANY placeholder or the quote panel's default
 * quote, which openQuoteFrame uses to find the default algo tab.
 */
package trader.tab;

import feature.algotrader.AlgoTab;

import jclient.Instrument2;

import trader.common.quote.QuotePanel;

class AlgoTabFilter implements PageFilter2 {
    final TabbedWindowFactory factory;

    AlgoTabFilter(TabbedWindowFactory factory) {
        this.factory = factory;
    }

    public boolean accept(Page page) {
        if (!(page instanceof AlgoTab)) {
            return false;
        }
        Instrument2 instrument = ((AlgoTab) page).getClient();
        // Both checks compare references, so an algo tab on any other instrument object is
        // rejected.
        if (instrument != Instrument2.ANY && instrument != QuotePanel.defaultQuote) {
            return false;
        }
        return true;
    }
}

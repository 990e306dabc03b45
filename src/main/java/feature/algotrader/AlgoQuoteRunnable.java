/*
 * Runnable that hands one stored quote order to AlgoView.onQuote for its tab when run.
 */
package feature.algotrader;

import jclient.Order;

/**
 * Update the quote on the tab.
 */
class AlgoQuoteRunnable implements Runnable {

    final Order quote;
    final AlgoView tab;

    AlgoQuoteRunnable(AlgoView tab, Order quote) {
        this.tab = tab;
        this.quote = quote;
    }

    public void run() {
        AlgoView.onQuote(tab, quote);
    }
}

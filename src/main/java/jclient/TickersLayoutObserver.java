package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * Follows the layout of a tickers tab: each change of the layout builds the tab's panels again.
 */
class TickersLayoutObserver implements Observer {

    final TickersTab tab;

    TickersLayoutObserver(TickersTab tab) {
        this.tab = tab;
    }

    public void update(Observable layout, Object change) {
        tab.refresh();
    }
}

package jalrorio;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;

import elrelin.Contract;

/**
 * Puts a leg of a combination on a page of the trading window.
 */
final class ComboLegLauncher {

    private ComboLegLauncher() {
    }

    /**
     * Adds a row of the leg's instrument below the rows of the page, unless the page shows that
     * instrument already; the window then shows the page again.
     */
    static void launch(OrderData page, Contract leg) {
        Instrument2 instrument = AppContext.getInstance().getInstruments().lookup(leg);
        if (page.contains(instrument)) {
            return;
        }
        page.insertTicker(page.getRowCount(), instrument);
        AppContext.getInstance().refresh();
    }
}

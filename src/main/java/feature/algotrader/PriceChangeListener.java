package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.ObserverRegistry;
import jclient.PageSource;
import jclient.Updatable;

class PriceChangeListener implements Updatable, PageSource
{
    final AlgoPricePanel2 owner;

    private PriceChangeListener(final AlgoPricePanel2 algopricepanel2) {
        owner = algopricepanel2;
    }

    /**
     * Each update queues a refresh of the shown price on the event dispatch thread.
     */
    public void update2(final ObserverRegistry inv) {
        SwingUtilities.invokeLater(new PriceTypeRefresher(this));
    }
}

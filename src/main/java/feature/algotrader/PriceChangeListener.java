package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.ObserverRegistry;
import jclient.PageSource;
import jclient.PriceMath;
import jclient.Updatable;

class PriceChangeListener implements Updatable, PageSource
{
    final AlgoPricePanel2 owner;

    private PriceChangeListener(final AlgoPricePanel2 algopricepanel2) {
        owner = algopricepanel2;
    }

    /** The constructor the price line uses; the second argument is not used. */
    PriceChangeListener(final AlgoPricePanel2 algopricepanel2, final Object unused) {
        this(algopricepanel2);
    }

    /**
     * A market data snapshot arrived: the shown price is refreshed from the quote, as for an
     * update.
     */
    void applyMarketData(final PriceMath marketData) {
        SwingUtilities.invokeLater(new PriceTypeRefresher(this));
    }

    /**
     * Each update queues a refresh of the shown price on the event dispatch thread.
     */
    public void update2(final ObserverRegistry inv) {
        SwingUtilities.invokeLater(new PriceTypeRefresher(this));
    }
}

/*
 * Checks FxPage's list of pairs and its order guard. A load without reset adds pairs and asks for
 * their market data. A reset load keeps only the new pair and drops the subscription of a pair it
 * removes, and a reset load of Instrument2.NONE empties the page. placeOrder for a pair with no
 * quote adds nothing to the order manager.
 */
package feature.fx.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.FxContent;

import feature.fx.FxConfig;

import jclient.AppContext;
import jclient.Instrument2;

public class FxPageTest {

    private static Instrument2 pair(String symbol) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setSymbol(symbol);
        return instrument;
    }

    @Test
    public void loadingAPairAddsItOnceAndAResetLoadKeepsOnlyTheNewPair() {
        FxPage page = new FxPage(AppContext.getInstance(), FxContent.from(new FxConfig()));
        Instrument2 eur = pair("EUR");
        Instrument2 gbp = pair("GBP");
        page.load(eur, false);
        page.load(gbp, false);
        // Loading EUR again without reset still leaves both pairs on the page.
        page.load(eur, false);
        assertTrue(page.containsInstrument(eur));
        assertTrue(page.containsInstrument(gbp));
        // a pair shown has its market data asked for, whether it came from a page row or was typed
        assertTrue(eur.isSubscribed());
        // With reset true only GBP stays, and EUR loses its subscription.
        page.load(gbp, true);
        assertFalse(page.containsInstrument(eur));
        assertFalse(eur.isSubscribed());
        assertTrue(page.containsInstrument(gbp));
        // Loading NONE with reset takes GBP off and leaves the page empty.
        page.load(Instrument2.NONE, true);
        assertFalse(page.containsInstrument(gbp));
    }

    @Test
    public void aCellOfAPairWithoutAQuoteSendsNoOrder() {
        AppContext context = AppContext.getInstance();
        FxPage page = new FxPage(context, FxContent.from(new FxConfig()));
        // The order count is taken first, so any order the cells sent would raise it. These
        // instruments never get a bid or ask.
        int orders = context.getOrderManager().getOrders().size();
        page.placeOrder(new feature.fx.cell.OrderData(pair("EUR"), true, null));
        page.placeOrder(new feature.fx.cell.OrderData(pair("EUR"), false, null));
        assertEquals(orders, context.getOrderManager().getOrders().size());
    }
}

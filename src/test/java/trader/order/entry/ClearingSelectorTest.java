package trader.order.entry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.Test;

import feature.clearing.ClearingRules;

import jclient.AppContext;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import norrivio.attribs.Clearing;

import standin.TradingServer;

import trader.common.FilterException;

public class ClearingSelectorTest {

    /**
     * A ticket that clears in house, as it starts, is under no special clearing, so a delta-neutral
     * order's hedge is kept without a short sale slot; a clearing chosen or clearing rules make it
     * special.
     */
    @Test
    public void onlyAChosenClearingOrClearingRulesMakeATicketsClearingSpecial() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        try {
            ClearingSelector selector = new ClearingSelector((OrderEntryContext) Proxy.newProxyInstance(
                    OrderEntryContext.class.getClassLoader(), new Class[] { OrderEntryContext.class }, (proxy, method, args) -> null));
            assertFalse(selector.isSpecialClearing());
            selector.setClearing(Clearing.create("C1", Clearing.AWAY));
            assertTrue(selector.isSpecialClearing());
            selector.setClearing(null);
            selector.setClearingMode(ClearingRules.ALT_INSTANCE);
            assertTrue(selector.isSpecialClearing());
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    /** An active ticket left with no clearing, as a change of clearing rules leaves it, is refused. */
    @Test
    public void anActiveTicketWithoutAClearingIsRefused() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        try {
            ClearingSelector selector = new ClearingSelector((OrderEntryContext) Proxy.newProxyInstance(
                    OrderEntryContext.class.getClassLoader(), new Class[] { OrderEntryContext.class }, (proxy, method, args) -> null)) {
                @Override
                public boolean isActive() {
                    return true;
                }
            };
            selector.setClearing(null);
            selector.validateClearing();
            fail("no clearing passed");
        } catch (FilterException expected) {
        } finally {
            OrderFlowTest.close(context, server);
        }
    }
}

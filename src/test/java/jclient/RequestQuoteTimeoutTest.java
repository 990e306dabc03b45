/*
 * Installs an AppContext over a connection that claims to be up but never answers. It then
 * requests a quote for a selected ticker row that has a bid and an ask, and makes the request
 * timer expire at once. The test waits for the timer field to be cleared and drains the Swing
 * event queue. Only then does it check that the bid and ask were reset to NO_PRICE.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.login.LoginInfo;
import jconnection.ConnectionHost;
import jconnection.FixConnection;
import jcolumn.Layout;
import jfix.FixMessage;
import jtable.layout.ConfigMode;

public class RequestQuoteTimeoutTest {

    /** A connection that is up and drops what is sent on it: no answer ever comes */
    private static class Unanswered extends FixConnection {
        Unanswered() {
            // The proxy host answers getLoginInfo with a new LoginInfo and every other call with
            // null.
            super((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? new LoginInfo() : null));
        }

        public boolean isConnected() {
            return true;
        }

        /**
         * Reports success without sending anything, so the quote request is never answered.
         */
        public synchronized boolean sendFix(FixMessage message, char region, String key) {
            return true;
        }
    }

    @Test
    public void aQuoteRequestLeftUnansweredClearsTheContractsQuoteWhenItsTimerRunsOut() throws Exception {
        new AppContext(null, new Unanswered(), null);
        OrderData page = new OrderData(new Layout(), ConfigMode.NONE, false);
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.getPriceMath().setBidPrice(10.25);
        instrument.getPriceMath().setAskPrice(10.5);
        TickerRow row = new TickerRow(page);
        row.attachEc(instrument);
        page.addRow(row);
        // The quote request is made from the page, so the row is selected first.
        page.setSelectedRows(new RowType[] { row });

        page.onRequestQuote();
        assertNotNull(instrument.rfqTimer);
        assertTrue(instrument.rfqTimer.isRunning());

        // no answer comes: let the timer run out at once
        instrument.rfqTimer.restart(false, 1);
        // Polls up to 200 × 10 ms = 2 s for the timer field to be cleared.
        for (int i = 0; i < 200 && instrument.rfqTimer != null; i++) {
            Thread.sleep(10);
        }
        // An empty task run with invokeAndWait returns only after the events queued before it have
        // run, so work the timeout put on the event thread is done before the prices are read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertNull(instrument.rfqTimer);
        assertEquals(PriceMath.NO_PRICE, instrument.getPriceMath().getBidPrice(), 0);
        assertEquals(PriceMath.NO_PRICE, instrument.getPriceMath().getAskPrice(), 0);
    }
}

package jconnection;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import feature.customerpanel.QuoteItem;
import feature.customerpanel.TickerItem;

import jclient.AppContext;

import standin.TradingServer;

public class CustomerPanelDataTest {

    /**
     * A ticker of the customer panel: the record asked for by symbol and exchange is the session's
     * instrument, whose last price then shows with its change against the close, in percent and
     * as an amount.
     */
    @Test
    public void aTickersRecordIsTheSessionsInstrumentWithQuotes() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = MarketDataTest.signIn(server);
        try {
            QuoteItem item = new QuoteItem(null, new TickerItem("IBM", "SMART"), null);
            item.subscribe();
            MarketScannerTest.await(() -> item.getLabel().getText().contains("%"));
            assertSame(context.getInstruments().getInstrument(1001), item.getRecord());
            String text = item.getLabel().getText();
            assertTrue(text, text.matches("[0-9.,]+ \\([-+]?[0-9.]+% [-+]?[0-9.,]+\\)"));
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}

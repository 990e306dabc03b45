package jconnection;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.record.RecordListener;

import standin.TradingServer;

public class CustomerPanelDataTest {

    /**
     * A ticker of the customer panel: the record asked for by symbol and exchange is the session's
     * instrument, whose quotes then come.
     */
    @Test
    public void aTickersRecordIsTheSessionsInstrumentWithQuotes() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = MarketDataTest.signIn(server);
        final Instrument2[] record = new Instrument2[1];
        try {
            context.getRecordProvider().requestRecord("IBM", "SMART", true, "TickerItem", new RecordListener() {
                public void onReady(Instrument2 instrument) {
                    record[0] = instrument;
                }

                public void onError(String message, Throwable exception) {
                }
            });
            MarketScannerTest.await(() -> record[0] != null && record[0].getPriceMath().hasLast());
            assertSame(context.getInstruments().getInstrument(1001), record[0]);
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}

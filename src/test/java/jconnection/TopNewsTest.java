package jconnection;

import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PageSource;

import jfix.InstrumentType;

import torlerel.TickType;

import standin.TradingServer;

public class TopNewsTest {

    /**
     * A ticker whose news a user follows (as a chart does) subscribes its top news tick; the
     * server's headlines come in and the newest becomes the contract's last news.
     */
    @Test
    public void theTopNewsOfATickerBecomeItsLastNews() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = MarketDataTest.signIn(server);
        final PageSource user = new PageSource() { };
        try {
            final Instrument2 ibm = context.getInstruments().lookup(MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "NYSE"));
            SwingUtilities.invokeAndWait(() -> {
                ibm.addListener(user);
                ibm.getGenericTicks().subscribe(TickType.NEWS, user);
                context.flush();
            });
            MarketScannerTest.await(() -> ibm.getContract().getLastNews().isValid());
            assertTrue(ibm.getContract().getLastNews().getTitle().startsWith("IBM "));
            SwingUtilities.invokeAndWait(() -> {
                ibm.getGenericTicks().unsubscribe(TickType.NEWS, user);
                ibm.removeListener(user);
            });
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}

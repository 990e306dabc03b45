package jalrorio.data;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;

import jalrorio.ComboOrderPanel;

import standin.TradingServer;

/**
 * The combination the combo window asks for (its symbol, exchange and currency) becomes one the
 * session knows: the window's panels then offer its contracts as legs.
 */
public class ComboRequestsTest {

    @Test
    public void theRequestedCombinationsContractsAreOfferedAsLegs() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext session = MarketDataTest.signIn(server);
        try {
            MarketScannerTest.await(() -> session.isConnected());
            ComboRequests.requestCombo("IBM", "SMART", "USD", null, null);
            MarketScannerTest.await(() -> session.getComboRegistry().getByParts("IBM", "SMART", "USD") != null);
            assertTrue(new ComboOrderPanel(null).getFilterModel().getAll().size() > 1);
        } finally {
            MarketDataTest.close(session, server);
        }
    }
}

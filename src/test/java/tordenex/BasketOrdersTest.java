package tordenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import belvalio.BasketConfig;

import jclient.AppContext;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import standin.Fills;
import standin.TradingServer;

public class BasketOrdersTest {

    /**
     * The lines of a basket file become orders that the basket sends at once: the server fills a
     * market order for each stock line; a line whose weight the rules refuse is left out.
     */
    @Test
    public void aLoadedBasketSendsAnOrderPerLine() throws Exception {
        final TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        try {
            BasketTrader trader = new BasketTrader(new BasketConfig(), context, null, null, 0);
            StockDividendAnnotation file = new StockDividendAnnotation(StockDividendAnnotation.standardRules(), "USD");
            List lines = file.read(new BufferedReader(new StringReader("Symbol,SecType,Weight\nIBM,STK,1\nMSFT,STK,2\nIBM,OPT,0\n")));
            assertEquals(2, lines.size());
            assertEquals(1, file.getErrors().size());
            new OrderSubmitTask(trader, lines).run();
            MarketScannerTest.await(() -> fills(server).size() == 2);
            List<String> symbols = new ArrayList<String>();
            for (Fills.Fill fill : fills(server)) {
                symbols.add(fill.instrument.getSymbol());
                assertTrue(fill.isBuy());
            }
            assertTrue(symbols.contains("IBM") && symbols.contains("MSFT"));
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    private static List<Fills.Fill> fills(TradingServer server) {
        List<Fills.Fill> all = new ArrayList<Fills.Fill>();
        for (String account : server.getFills().getAccounts()) {
            all.addAll(server.getFills().get(account));
        }
        return all;
    }
}

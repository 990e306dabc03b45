package jconnection;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PageSource;

import jfix.InstrumentType;

import torlerel.TorleRelRegistry;

import standin.TradingServer;

public class FundamentalsTest {

    /**
     * The fundamentals tick of a stock, subscribed as the fundamentals window does, brings the
     * stock's ratios from the server to the contract and its ratios model (the description's ratio
     * section): its price/earnings ratio is its price over its earnings.
     */
    @Test
    public void theFundamentalsTickBringsTheStocksRatios() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        final PageSource window = new PageSource() { };
        try {
            final Instrument2 msft = context.getInstruments().lookup(MarketDataTest.contract(1002, "MSFT", InstrumentType.STOCK, "SMART"));
            SwingUtilities.invokeAndWait(() -> {
                msft.addListener(window);
                msft.getGenericTicks().subscribe(TorleRelRegistry.FUNDAMENTALS_TICK, window);
            });
            MarketScannerTest.await(() -> msft.getFundamentalValue("PE") != null && msft.getPriceMath().hasLast());
            double pe = Double.parseDouble(msft.getFundamentalValue("PE"));
            double eps = Double.parseDouble(msft.getFundamentalValue("EPS"));
            assertEquals(msft.getPriceMath().getLast(), pe * eps, msft.getPriceMath().getLast() * 0.02);
            // the description's ratio section: one entry a ratio
            assertEquals(5, msft.getAnalytics().getRatiosModel().getRatios().getSection().getEntryCount());
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}

package feature.fx.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import belvalio.FxContent;

import feature.fx.FxConfig;
import feature.fx.cell.OrderData;

import jclient.AppContext;
import jclient.Instrument2;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jfix.InstrumentType;

import standin.Fills;
import standin.TradingServer;

/**
 * A click on the buy cell of a pair in the FX trader buys it at the ask, one on the sell cell
 * sells it at the bid, in the size of the market depth; the server fills both.
 */
public class FxOrderTest {

    @Test
    public void theCellsOfAPairBuyAtTheAskAndSellAtTheBid() throws Exception {
        final TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        try {
            elrelin.Contract eur = new elrelin.Contract();
            eur.setConid(5001);
            eur.setSymbol("EUR");
            eur.setSecType(InstrumentType.CASH);
            eur.setExchange("IDEALPRO");
            eur.setCurrency("USD");
            Instrument2 pair = context.getInstruments().lookup(eur);
            double price = server.getPricePath().price(server.getInstruments().get(5001), System.currentTimeMillis());
            // the quote of the pair as its market data brings it
            pair.getPriceMath().setBidPrice(price * 0.99);
            pair.getPriceMath().setAskPrice(price * 1.01);
            // and its depth (the server's quotes may renew it), which sizes an order of a forex pair
            pair.getPriceMath().setBidSize(25000);
            pair.getPriceMath().setAskSize(40000);
            FxPage page = new FxPage(context, FxContent.from(new FxConfig()));
            page.placeOrder(new OrderData(pair, true, null));
            page.placeOrder(new OrderData(pair, false, null));
            MarketScannerTest.await(() -> fills(server).size() == 2);
            for (Fills.Fill fill : fills(server)) {
                assertEquals(5001, fill.instrument.getConid());
                assertTrue(fill.isBuy() ? fill.price <= price * 1.01 : fill.price >= price * 0.99);
                // the depth's size, not the single unit of the pair's order defaults
                assertTrue(fill.shares > 1);
            }
            assertTrue(fills(server).get(0).isBuy() != fills(server).get(1).isBuy());
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    private static List<Fills.Fill> fills(TradingServer server) {
        List<Fills.Fill> all = new java.util.ArrayList<Fills.Fill>();
        for (String account : server.getFills().getAccounts()) {
            all.addAll(server.getFills().get(account));
        }
        return all;
    }
}

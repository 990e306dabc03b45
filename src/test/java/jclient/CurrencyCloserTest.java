/*
 * Runs a full session against a local trading server started by the scanner test helper. A market
 * buy of 100 EUR against USD is sent and waited on until filled. The portfolio is then refreshed
 * until the default account shows that balance and a base currency is known. The currency closer
 * is then expected to bring the balance to zero, and the finally block closes the session and
 * server and builds a new AppContext.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

import standin.TradingServer;

/**
 * A balance held in a currency other than the base one (euros bought) is closed by the
 * market value table's close action: an FX order that the server fills, after which the balance is nil.
 */
public class CurrencyCloserTest {

    @Test
    public void closingACurrencyBalanceSellsItBackToTheBaseCurrency() throws Exception {
        final TradingServer server = MarketScannerTest.startServer();
        final AppContext context = OrderFlowTest.session(server);
        try {
            elrelin.Contract eur = new elrelin.Contract();
            eur.setConid(5001);
            eur.setSymbol("EUR");
            eur.setSecType(InstrumentType.CASH);
            eur.setExchange("IDEALPRO");
            eur.setCurrency("USD");
            OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
            creator.setSide(Order.BUY);
            creator.setSize(100);
            creator.setOrderType(OrderTypes.MARKET);
            creator.setTransmit(true);
            final Order order = context.getOrders().transmitOrder(context.getInstruments().lookup(eur), creator);
            MarketScannerTest.await(() -> order.isFilled());
            context.getPortfolioManager().refresh();
            final CurrencyPosition[] euros = new CurrencyPosition[1];
            // The lambda keeps the position it finds for the close call below; the wait also needs
            // a balance of exactly 100 and a known base currency, since closing sells into that
            // currency.
            MarketScannerTest.await(() -> (euros[0] = (CurrencyPosition) AccountType2.DEFAULT.getPositions().get("EUR")) != null
                    && euros[0].getCashBalance() == 100 && context.getUser().getBaseCurrency() != null);

            context.getCurrencyCloser().closePosition(null, euros[0]);
            MarketScannerTest.await(() -> balance("EUR") == 0);
            assertEquals(0, balance("EUR"), 0);
        } finally {
            OrderFlowTest.close(context, server);
            new AppContext(null, null, null);
        }
    }

    private static double balance(String currency) {
        CurrencyPosition position = (CurrencyPosition) AccountType2.DEFAULT.getPositions().get(currency);
        // A missing position reads as NaN, which never equals 0, so the wait continues until the
        // position exists and is flat.
        return position == null ? Double.NaN : position.getCashBalance();
    }
}

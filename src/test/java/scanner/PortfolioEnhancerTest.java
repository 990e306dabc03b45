/*
 * Runs a relevant-EFP scan page against a started trading server session. After scan parameters
 * arrive, it buys 100 IBM at market. Once the order fills, it checks that the page lists exactly
 * one row, the contract with conid 3101. The finally block closes the controller, clears the
 * registry's parameters, closes the session and server, and constructs a new AppContext with null
 * arguments.
 */
package scanner;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.order.OrderSource2;

import standin.TradingServer;

/**
 * The portfolio enhancer (the relevant EFPs scan, as Account → Portfolio Enhancer opens it)
 * lists the future on the stock held, IBM's, once the stock is bought.
 */
public class PortfolioEnhancerTest {

    @Test
    public void theRelevantEfpsAreTheFuturesOnTheStocksHeld() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        ScannerContent content = new ScannerContent();
        content.setScanType(ScanType.RELEVANT_EFP_TYPE);
        final ScannerTabPanel page = new ScannerTabPanel(content, context);
        try {
            // The order is sent only after the controller holds scan parameters.
            MarketScannerTest.await(() -> page.getController().getScanParameters() != null);

            // A market buy of 100 that transmits at once.
            OrderCreator creator = new OrderCreator(OrderSource2.EMPTY);
            creator.setSide(Order.BUY);
            creator.setSize(100);
            creator.setOrderType(OrderTypes.MARKET);
            creator.setTransmit(true);
            final Order order = context.getOrders().transmitOrder(
                    context.getInstruments().lookup(MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "SMART")), creator);
            // Waits for the fill first and only then for the page to show a row.
            MarketScannerTest.await(() -> order.isFilled());
            MarketScannerTest.await(() -> page.getModel().getContractRows().size() > 0);
            List rows = page.getModel().getContractRows();
            assertEquals(1, rows.size());
            // The single row is the contract with conid 3101.
            assertEquals(3101, ((ContractRow) rows.get(0)).getScanContract().getConid());
        } finally {
            page.getController().close();
            ScannerRegistry.getInstance().clearParameters();
            OrderFlowTest.close(context, server);
            new AppContext(null, null, null);
        }
    }
}

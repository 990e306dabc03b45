package jconnection;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import brabeto.ExpandRequest;

import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.InstrumentType;

import syvivio.OrderTypes;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderProcessingCallback;
import trader.order.OrderSource2;

import standin.TradingServer;

public class AccountDataTest {

    private TradingServer server;
    private AppContext context;

    @Before
    public void connect() throws Exception {
        server = MarketScannerTest.startServer();
        context = OrderFlowTest.session(server);
    }

    @After
    public void close() {
        OrderFlowTest.close(context, server);
        // a test that takes the session instance next gets one whose requests do not hold this connection
        new AppContext(null, null, null);
    }

    /**
     * After a fill, the account's data asked for reaches the session: its portfolio holds the
     * position at the fill's price, the account summary its net liquidation (the cash less what
     * the fill cost, plus the position's value) and the default portfolio its balance in dollars
     * and in total in the base currency.
     */
    @Test
    public void aFilledOrderShowsInThePortfolioAndTheAccountsValues() throws Exception {
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(200);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(false);
        final Order order = context.getOrders().placeOrder(new Instrument2(new ContractDescriptor(null, 1001, InstrumentType.STOCK), 0, null),
                creator, null, (OrderProcessingCallback) null);
        HotkeyHandler handler = new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null);
        handler.transmitOrder(order);
        MarketScannerTest.await(() -> order.isFilled());

        context.getPortfolioManager().refresh();
        MarketScannerTest.await(() -> context.getPortfolioManager().getSummary().getPosition(1001) != null
                && context.getSummary().getAccountValues().getAccountValue("NetLiquidation") != null);
        ExpandRequest position = context.getPortfolioManager().getSummary().getPosition(1001);
        assertEquals(200, position.getPosition(), 0);
        assertEquals(order.getAvgFillPrice(), position.getAverageCost(), 0.01);
        assertEquals(position.getMarketPrice() * 200, position.getMarketValue(), 1);
        double netLiquidation = Double.parseDouble(context.getSummary().getAccountValues().getAccountValue("NetLiquidation").getValue());
        double commission = Double.parseDouble(context.getSummary().getAccountValues().getAccountValue("RealizedPnL").getValue());
        assertEquals(1000000 + 200 * (position.getMarketPrice() - order.getAvgFillPrice()) + commission, netLiquidation, position.getMarketValue() * 0.01);
        // the position's contract is resolved, so its instrument knows the position (what a close order closes)
        MarketScannerTest.await(() -> context.getInstruments().getInstrument(1001) != null
                && context.getInstruments().getInstrument(1001).getCurrentPosition() == 200);
        MarketScannerTest.await(() -> AccountType2.DEFAULT.getPositions().get("USD") != null);
        CurrencyPosition dollars = AccountType2.DEFAULT.getPositions().get("USD");
        assertEquals(1000000 - 200 * order.getAvgFillPrice() + commission, dollars.getCashBalance(), 1);
        // the customer panel's P&L: the account's total in its base currency
        assertEquals(commission, context.getSummary().getCurrencyBalance("BASE").getRealizedPnl(), 0.01);
        assertEquals("USD", context.getAccountManager().getBaseCurrency());
    }

    /**
     * A portfolio page of the main window lists the stock positions held when it is added, and a
     * position taken afterwards joins it as the account's data comes (once, however often it comes).
     */
    @Test
    public void aPortfolioPageListsThePositionsAsTheyCome() throws Exception {
        buy(1001);
        MarketScannerTest.await(() -> context.getInstruments().getInstrument(1001) != null
                && context.getPortfolioManager().getSummary().getPosition(1001) != null);
        jclient.page.PortfolioPage page = (jclient.page.PortfolioPage) jclient.page.PortfolioPage.createPage(null, null, 0, false,
                belvalio.ShowOrderType.SHOW_ALL_ORDERS);
        javax.swing.SwingUtilities.invokeAndWait(() -> page.onPageAddedToBook());
        MarketScannerTest.await(() -> rowsOf(page, 1001) == 1);
        buy(1004);
        MarketScannerTest.await(() -> rowsOf(page, 1004) == 1);
        Thread.sleep(3500);
        assertEquals(1, rowsOf(page, 1001));
        assertEquals(1, rowsOf(page, 1004));
        // its rows show the position held, valued at the price the server values it at
        assertEquals(true, page.getRowAt(0).isPositionAvailable());
        // as does a trading window's quote row of the contract (the Book Trader's position columns)
        assertEquals(true, new trader.common.quote.QuoteTable(new norveza.ClickTraderConfig())
                .addQuoteRow(context.getInstruments().getInstrument(1001)).isPositionAvailable());
        jclient.Instrument2 held = context.getInstruments().getInstrument(1004);
        MarketScannerTest.await(() -> held.getContract().getRefPrice() == context.getPortfolioManager().getSummary().getPosition(1004).getMarketPrice());
        // and the day's trades see the account's whole position in it
        String account = context.getPortfolioManager().getSummary().getPosition(1004).getAccountName();
        assertEquals(100, context.getRefreshOwner().findPosition(account, 1004).getTotalPosition(), 0);
    }

    /**
     * The portfolio analysis, once shown, hears of each fill: its default account sums the fills
     * per contract into the position it analyses.
     */
    @Test
    public void theAnalysisSumsTheFillsIntoItsPositions() throws Exception {
        // signed in and running, so the analysis takes position reports
        context.setLoggedIn(true);
        context.start();
        brabeto.BrabeToController analysis = brabeto.BrabeToController.getInstance();
        try {
            analysis.showAnalysis();
            buy(1002);
            brabeto.PortfolioBase account = brabeto.Message.getInstance().getDefaultAccount();
            MarketScannerTest.await(() -> account.getPosition(1002) != null);
            assertEquals(100, account.getPosition(1002).getQuantity(), 0);
        } finally {
            analysis.setListening(false);
        }
    }

    /**
     * A sale of part of a position realizes P&L: the fill's report brings it (the shares sold at
     * the price less the average cost, less the commission; the trades window's Realized P&L), and
     * the account's position in the contract (the Portfolio page's P&L column) sums the fills' as
     * the account's data (the account window) has it.
     */
    @Test
    public void aPartialSaleRealizesItsPnl() throws Exception {
        Order bought = trade(1001, Order.BUY, 100);
        Order sold = trade(1001, Order.SELL, 40);
        MarketScannerTest.await(() -> context.getPortfolioManager().getSummary().getPosition(1001) != null
                && context.getPortfolioManager().getSummary().getPosition(1001).getPosition() == 60);
        ExpandRequest position = context.getPortfolioManager().getSummary().getPosition(1001);
        talrenex.Execution buy = null;
        talrenex.Execution sale = null;
        for (Object each : talrenex.AccountContext.getInstance().getExecutions()) {
            talrenex.Execution execution = (talrenex.Execution) each;
            if (execution.getConId() == 1001 && position.getAccountName().equals(execution.getAccount())) {
                buy = execution.isBuy() ? execution : buy;
                sale = execution.isBuy() ? sale : execution;
            }
        }
        double gain = 40 * (sold.getAvgFillPrice() - bought.getAvgFillPrice());
        assertEquals(-buy.getCommission(), buy.getTotalShares(), 0.01);
        assertEquals(gain - sale.getCommission(), sale.getTotalShares(), 0.01);
        double realized = context.getRefreshOwner().findPosition(position.getAccountName(), 1001).getRealizedPnl();
        assertEquals(gain - buy.getCommission() - sale.getCommission(), realized, 0.01);
        assertEquals(position.getRealizedPnl(), realized, 0.01);
    }

    private void buy(int conid) throws Exception {
        trade(conid, Order.BUY, 100);
    }

    private Order trade(int conid, char side, int size) throws Exception {
        OrderCreator creator = new OrderCreator((OrderSource2) null);
        creator.setSide(side);
        creator.setSize(size);
        creator.setOrderType(OrderTypes.MARKET);
        creator.setTransmit(false);
        final Order order = context.getOrders().placeOrder(new Instrument2(new ContractDescriptor(null, conid, InstrumentType.STOCK), 0, null),
                creator, null, (OrderProcessingCallback) null);
        new tordenex.OrderActionHandler(context, OrderSource2.EMPTY, null).transmitOrder(order);
        MarketScannerTest.await(() -> order.isFilled());
        context.getPortfolioManager().refresh();
        return order;
    }

    private static int rowsOf(jclient.OrderData page, int conid) {
        int rows = 0;
        for (int i = 0; i < page.getRowCount(); i++) {
            jclient.RowType row = page.getRowAt(i);
            if (row.getOrder() != null && row.getOrder().getConid() == conid) {
                rows++;
            }
        }
        return rows;
    }

    /**
     * The trades of the day asked for (the day's report storage sends the request) come back from
     * the server's fills and join the session's executions, their contracts resolved.
     */
    @Test
    public void theDaysTradesAskedForJoinTheExecutions() throws Exception {
        server.getFills().add(new standin.Fills.Fill("U9", "trade.test.1", "c1", "900", server.getInstruments().get(1002), '2',
                300, 215.5, 1.5, System.currentTimeMillis()));
        jalrotor.trades.ReportStorage.getOrCreate(jutils.DateUtils.today(), System.currentTimeMillis()).sendRequest(true);
        MarketScannerTest.await(() -> find("trade.test.1") != null && find("trade.test.1").getSymbol() != null);
        talrenex.Execution trade = find("trade.test.1");
        assertEquals("MSFT", trade.getSymbol());
        assertEquals(300, trade.getLastShares());
        assertEquals(215.5, trade.getLastPrice(), 0);
        assertEquals("U9", trade.getAccount());
        // the trades window's Action column; its filter shows the execution's final report
        assertEquals("SELL", trade.getSideText());
        assertEquals(true, trade.isLast());
        // and the account's position in the contract, sold (what the pages' position and P&L columns read)
        assertEquals(-300, context.getRefreshOwner().findPosition("U9", 1002).getTodaysPosition(), 0);

        // the trades export writes the day's file with a line for the trade
        context.setSettingsDir(java.nio.file.Files.createTempDirectory("trades").toString() + java.io.File.separator);
        context.exporter().export();
        java.util.List<String> lines = java.nio.file.Files.readAllLines(context.exporter().getFile().toPath());
        assertEquals(1, lines.stream().filter(line -> line.startsWith("MSFT,") && line.contains(",300.0,215.5,")).count());
    }

    private static talrenex.Execution find(String execId) {
        for (Object execution : talrenex.AccountContext.getInstance().getExecutions()) {
            if (execId.equals(((talrenex.Execution) execution).getExecId())) {
                return (talrenex.Execution) execution;
            }
        }
        return null;
    }
}

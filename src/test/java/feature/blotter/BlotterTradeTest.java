package feature.blotter;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

import jclient.AppContext;
import jclient.Order;

import jconnection.BlotterTicketTest;
import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import talrenex.ExecReportTableModel$ReportSourceEnum;
import talrenex.ExecSortModel;

import standin.TradingServer;

public class BlotterTradeTest {

    /**
     * A desk routes its ticket at a price that fills: the blotter finds the ticket of the trade
     * among its orders, the order that the trades' popup reports to the order management system.
     */
    @Test
    public void theTradeOfARoutedTicketLeadsToTheTicket() throws Exception {
        File tickets = File.createTempFile("tickets", ".txt");
        tickets.deleteOnExit();
        TradingServer server = deskServer(tickets);
        AppContext context = BlotterTicketTest.signInDesk(server);
        try {
            BlotterTicketTest.append(tickets, "BUY;IBM;300;500.00");
            MarketScannerTest.await(() -> context.getOrderManager().getOrders().size() == 1);
            Order ticket = (Order) context.getOrderManager().getOrders().get(0);
            context.getSettings().getUISettings().loadLayout(context);
            final BlotterPanel[] blotter = new BlotterPanel[1];
            SwingUtilities.invokeAndWait(() -> blotter[0] = new BlotterPanel(new ClearingButton(null)));
            context.getOrderManager().transmit(ticket);
            MarketScannerTest.await(() -> ticket.isFilled());
            ExecSortModel trades = new ExecSortModel(context, context.getExecReportManager(), true, false, null,
                    ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.BLOTTER);
            context.getExecReportManager().addModel(trades);
            MarketScannerTest.await(() -> {
                for (int i = 0; i < trades.getRowCount(); i++) {
                    if (blotter[0].orderOf(trades.getRow(i).getOrder()) == ticket) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    /**
     * A desk's blotter shows its entry table, not the rapid order entry panel (the blotter's layout
     * hides it): a contract chosen there becomes the table's ticket, and Add submits it.
     */
    @Test
    public void theEntryTableShowsAndItsTicketIsSubmitted() throws Exception {
        File tickets = File.createTempFile("tickets", ".txt");
        tickets.deleteOnExit();
        TradingServer server = deskServer(tickets);
        AppContext context = BlotterTicketTest.signInDesk(server);
        try {
            BlotterTicketTest.append(tickets, "BUY;IBM;300;110.00");
            MarketScannerTest.await(() -> context.getOrderManager().getOrders().size() == 1);
            Order staged = (Order) context.getOrderManager().getOrders().get(0);
            context.getSettings().getUISettings().loadLayout(context);
            final BlotterPage[] page = new BlotterPage[1];
            SwingUtilities.invokeAndWait(() -> page[0] = new BlotterPage(new BlotterContent(null)));
            OrderEntryPanel entry = page[0].getEntry();
            assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, entry.getTable()).getParent().isVisible());

            // the contract's price is in (PriceWaitTask): its ticket is made
            SwingUtilities.invokeAndWait(() -> entry.createOrder(staged.getInstrument()));
            MarketScannerTest.await(() -> context.getOrderManager().getOrders().size() == 2);
            Order ticket = (Order) context.getOrderManager().getOrders().get(1);
            ticket.setLimitPrice(500.0);
            SwingUtilities.invokeAndWait(() -> entry.onAdd());
            MarketScannerTest.await(() -> ticket.isFilled());
            assertTrue(ticket.getAttributes().isManualEntry());
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    /** The desk's stand-in, with no OATS reporting (the test session has no login of the user's). */
    private static TradingServer deskServer(File tickets) throws Exception {
        Properties options = new Properties();
        options.setProperty("oats", "none");
        return BlotterTicketTest.deskServer(tickets, options);
    }
}

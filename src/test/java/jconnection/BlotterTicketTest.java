package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import org.junit.Test;

import jclient.AppContext;
import jclient.Order;

import standin.TradingServer;

public class BlotterTicketTest {

    /**
     * A desk (FORCEBLOTTER) signs in and gets the order management system's ticket as a staged
     * blotter order of its account; a modification gives it the new terms, one that comes while the
     * ticket's contract is still looked up too.
     */
    @Test
    public void aTicketBecomesAStagedBlotterOrderAndTakesItsModification() throws Exception {
        File tickets = File.createTempFile("tickets", ".txt");
        tickets.deleteOnExit();
        TradingServer server = deskServer(tickets, new Properties());
        AppContext context = signInDesk(server);
        try {
            append(tickets, "BUY;IBM;300;110.00");
            MarketScannerTest.await(() -> context.getOrderManager().getOrders().size() == 1);
            Order ticket = (Order) context.getOrderManager().getOrders().get(0);
            assertEquals(Order.BUY, ticket.getSide());
            assertEquals(300, ticket.getQuantity());
            assertEquals(110.0, ticket.getLimitPrice(), 0);
            assertEquals("U1001", ticket.getAccount());
            assertTrue(ticket.getAttributes().isBlotterOrder());
            assertFalse(ticket.isTransmit());

            append(tickets, "MODIFY;1;500;111.00");
            MarketScannerTest.await(() -> ticket.getQuantity() == 500);
            assertEquals(111.0, ticket.getLimitPrice(), 0);

            append(tickets, "SELL;MSFT;200;300.00\nMODIFY;3;400;301.00");
            MarketScannerTest.await(() -> context.getOrderManager().getOrders().size() == 2);
            Order next = (Order) context.getOrderManager().getOrders().get(1);
            MarketScannerTest.await(() -> next.getQuantity() == 400);
            assertEquals(301.0, next.getLimitPrice(), 0);
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    /** A stand-in that takes demo1 for a desk and reads the order management system's tickets from the file. */
    public static TradingServer deskServer(File tickets, Properties options) throws Exception {
        options.setProperty("blotter", "demo1");
        options.setProperty("tickets", tickets.getPath());
        return TradingServer.start(0, new File("stubs/standin/users.txt"), options);
    }

    /** demo1 signed in at the server as the login window signs in (the main window is not opened), its session a desk's. */
    public static AppContext signInDesk(TradingServer server) throws Exception {
        AppContext context = OrderFlowTest.signIn(server);
        MarketScannerTest.await(() -> context.getFeatureFlags().isForceBlotter());
        return context;
    }

    public static void append(File file, String line) throws Exception {
        FileWriter out = new FileWriter(file, true);
        out.write(line + "\n");
        out.close();
    }
}

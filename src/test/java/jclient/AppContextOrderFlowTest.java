/*
 * Tests order flow through the shared AppContext. ReportHandler rebuilds a live direct order from
 * an ExecutionReport and sends it, and it rebuilds a working order reported by the server through
 * a security definition. An AbstractConfiguration reads plugin names from plugins.properties in
 * the settings directory. Orders are found afterward through the context's order manager, and the
 * settings directory is restored in a finally block.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import norrivio.Attributes;

import talrenex.ExecAllocation;
import talrenex.ExecutionReport;

import trader.configuration.data.AbstractConfiguration;

import veldaren.PluginList;

public class AppContextOrderFlowTest {

    /**
     * Folder made and deleted by JUnit around each test; it holds the plugin file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * ExecutionReport giving only the order details; allocation and reason are null, time is 1000
     * ms and status is '0'.
     */
    private static ExecutionReport report(final Attributes details) {
        return new ExecutionReport() {
            public ExecAllocation getAllocation() { return null; }
            public Attributes getOrderDetails() { return details; }
            public long getTimeMillis() { return 1000L; }
            public char getStatus() { return '0'; }
            public String getReason() { return null; }
        };
    }

    /**
     * Scans the order manager's orders and returns the first whose destination matches, or null
     * when none does, which the end of the first test relies on.
     */
    private static Order find(AppContext context, String destination) {
        for (Object o : context.getOrderManager().getOrders()) {
            if (destination.equals(((Order) o).getDestination())) {
                return (Order) o;
            }
        }
        return null;
    }

    /** A live order rebuilt from a direct report goes out to the destination the report names; an empty contract stops it. */
    @Test
    public void aDirectLiveOrderIsSentToTheReportsAwayDestination() {
        AppContext context = AppContext.getInstance();
        Attributes details = new Attributes();
        details.setAccount("DU1");
        details.setDirect(true);
        details.setAwayDestination("ISLAND");
        // A contract with conid 8314 set; the second submit uses one without a conid, and no order
        // results.
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setConid(8314);
        ReportHandler.create(report(details)).submitOrder(contract);
        Order order = find(context, "ISLAND");
        assertEquals("DU1", order.getAccount());
        // A submitted order starts in PENDING_NEW.
        assertEquals(Order.PENDING_NEW, order.getState());

        details.setAwayDestination("ARCA");
        ReportHandler.create(report(details)).submitOrder(new Instrument2(null, 0, null));
        // The same details routed to ARCA with an empty contract leave no ARCA order.
        assertEquals(null, find(context, "ARCA"));
    }

    /**
     * A working order of an earlier session, reported by the server, is rebuilt under its client
     * id, state and scale terms, for the session's instrument of its contract (which the pages'
     * ticker rows show), listed on the orders pages and not sent again.
     */
    @Test
    public void aWorkingOrderOfAnEarlierSessionIsRebuiltAndNotSentAgain() throws Exception {
        jfix.FieldDecoder f = new jfix.FieldDecoder();
        // Field 11 and field 38 carry 123450007 and 300, the id getOrder finds and the quantity
        // checked below.
        f.setField(11, "123450007");
        f.setField(39, "0");
        f.setField(54, "2");
        f.setField(38, "300");
        f.setField(6403, "100");
        f.setField(6405, "0.5");
        jclient.page.AllOrdersPage orders = new jclient.page.AllOrdersPage(new jcolumn.Layout());
        // The page joins the order data list before the report is handled, so the rebuilt order
        // gets listed on it.
        AppContext.getInstance().getOrderDataList().add(orders);
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(8314);
        elrelin.DefList defs = new elrelin.DefList();
        defs.add(contract);
        elrelin.SecurityDefinition definition = new elrelin.SecurityDefinition() {
        };
        definition.setContracts(defs);
        // Looked up beforehand so the order's instrument can be checked as this same object.
        Instrument2 ticker = AppContext.getInstance().getInstruments().lookup(contract);
        ReportHandler.create(new talrenex.Contract(f)).handle(definition, AppContext.getInstance(), null);
        // an order without an account is taken on the event thread
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { }
        });
        Order order = AppContext.getInstance().getOrderManager().getOrder(123450007L);
        // The order is NEW rather than PENDING_NEW, since it is not sent again.
        assertEquals(Order.NEW, order.getState());
        assertEquals(300, order.getQuantity());
        assertSame(ticker, order.getInstrument());
        assertTrue(order.isScale());
        // Taking the page off the list afterward does not remove the order from the page.
        AppContext.getInstance().getOrderDataList().remove(orders);
        assertTrue(orders.getOrders().contains(order));
    }

    /** A configuration lists the plugins of its group as the settings' plugin file names them. */
    @Test
    public void aConfigurationListsThePluginsOfItsGroup() throws Exception {
        File dir = folder.newFolder();
        Writer out = new FileWriter(new File(dir, "plugins.properties"));
        // OrderTicket lists Basic and Advanced; ChartTrader lists Bars.
        out.write("OrderTicket=Basic, Advanced\nChartTrader=Bars\n");
        out.close();
        AppContext context = AppContext.getInstance();
        String previous = context.getSettingsDirectory();
        // Points the shared context at the temporary folder; the previous path is kept for the
        // finally block.
        context.setSettingsDir(dir.getPath());
        try {
            // An empty loadSections leaves only the plugin list at work.
            AbstractConfiguration config = new AbstractConfiguration() {
                public void loadSections() { }
            };
            config.setTradingClient(context);
            config.setPluginKey("OrderTicket");
            PluginList list = new PluginList();
            config.fillPluginList(list);
            ListModel items = list.getModel();
            assertEquals(2, items.getSize());
            // Names keep the order they were written in, and the space after the comma is dropped,
            // so item 1 is "Advanced".
            assertEquals("Advanced", items.getElementAt(1).toString());

            config.setPluginKey("Slb");
            PluginList none = new PluginList();
            config.fillPluginList(none);
            // A key absent from the file gives an empty list.
            assertFalse(none.getModel().getSize() > 0);
        } finally {
            context.setSettingsDir(previous);
        }
    }
}

package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;
import jclient.login.LoginInfo;

import scanner.ContractRow;
import scanner.ScannerTabPanel;

import standin.Instrument;
import standin.TradingServer;

public class MarketScannerTest {

    /** The session connected to the server, each message it receives handed to it as after a login. */
    public static AppContext connect(TradingServer server) throws Exception {
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info : null)) {
            public void onConnected() {
            }
        };
        AppContext context = AppContext.getInstance();
        connection.registerTask(new ContinueLoginTask(connection, context));
        connection.connect();
        context.connection = connection;
        context.setConnected(true);
        return context;
    }

    public static TradingServer startServer() throws Exception {
        return TradingServer.start(0, new File("stubs/standin/users.txt"), new Properties());
    }

    /** Waits (at most 20 s) until the condition holds, each check on the event thread. */
    public static void await(final java.util.function.BooleanSupplier condition) throws Exception {
        final boolean[] holds = new boolean[1];
        for (int i = 0; i < 200 && !holds[0]; i++) {
            SwingUtilities.invokeAndWait(() -> holds[0] = condition.getAsBoolean());
            if (!holds[0]) {
                Thread.sleep(100);
            }
        }
        assertTrue("timed out", holds[0]);
    }

    /** The input of the form's row that the label names */
    static JTextField field(Container form, String label) {
        Component[] parts = form.getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof JLabel && label.equals(((JLabel) parts[i]).getText())) {
                return (JTextField) parts[i + 1];
            }
            JTextField field = parts[i] instanceof Container ? field((Container) parts[i], label) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /**
     * A scanner page asks the server for the scan parameters through the session's request queue;
     * its scan by highest price, 150 typed in its Price above filter and searched, lists the stocks
     * the server ranked, best first, and none below the filter's price; its rows take the table's
     * colours.
     */
    @Test
    public void aScanListsTheInstrumentsTheServerRankedThroughItsFilter() throws Exception {
        TradingServer server = startServer();
        AppContext context = connect(server);
        ScannerContent content = new ScannerContent();
        final ScannerTabPanel page = new ScannerTabPanel(content, context);
        try {
            await(() -> page.getController().getScanParameters() != null && content.getLocationsCode() != null);
            SwingUtilities.invokeAndWait(() -> {
                content.setScanType(page.getController().getScanParameters().getScanTypeList().findByCode("HIGH_PRICE"));
                page.getForm().refresh();
                // 150 typed in Price above and Search clicked, the field not left first: the search takes it
                field(page.getForm(), "Price above").setText("150");
                page.getForm().getScanButton().doClick();
                assertEquals("150", field(page.getForm(), "Price above").getText());
            });
            await(() -> page.getModel().getContractRows().size() > 0);
            List rows = page.getModel().getContractRows();
            scanner.Contract[] ranked = new scanner.Contract[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                scanner.Contract contract = ((ContractRow) rows.get(i)).getScanContract();
                ranked[contract.getIndex()] = contract;
            }
            double last = Double.MAX_VALUE;
            for (scanner.Contract contract : ranked) {
                Instrument stock = server.getInstruments().get(contract.getConid());
                assertEquals("STK", stock.getSecType());
                double price = server.getPricePath().price(stock, System.currentTimeMillis());
                assertTrue(price > 150 * 0.99 && price < last * 1.01);
                last = price;
            }
            // every row, the first painted too, in the scanner table's own colours
            SwingUtilities.invokeAndWait(() -> {
                scanner.ScannerTable table = page.getTable();
                for (int i = 0; i < table.getRowCount(); i++) {
                    assertEquals(table.getBackground(), table.prepareRenderer(table.getCellRenderer(i, 0), i, 0).getBackground());
                }
            });
            // every stock location unchecked: the search names what is missing instead of scanning
            SwingUtilities.invokeAndWait(() -> {
                scanner.LocationTree locations = page.getController().getScanParameters().getLocationTree();
                for (Object location : locations) {
                    ((scanner.Location) location).setSelected(!((scanner.Location) location).containsGroup("STK"));
                }
                page.getForm().refresh();
                page.applyFilter();
                assertEquals(ji18n.Language.translate("No_valid_locations"), ((javax.swing.JLabel) page.getStatusPanel().getComponent()).getText());
            });
        } finally {
            page.getController().close();
            scanner.ScannerRegistry.getInstance().clearParameters();
            context.connection.resetConnection();
            context.connection = null;
            context.setConnected(false);
            server.close();
        }
    }
}

package feature.blotter;


import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

import jclient.AppContext;
import jclient.Order;
import jclient.login.LoginInfo;
import jclient.login.LoginState;

import jconnection.ConnectionHost;
import jconnection.FixConnection;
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
        Properties options = new Properties();
        options.setProperty("blotter", "demo1");
        options.setProperty("tickets", tickets.getPath());
        options.setProperty("oats", "none");
        TradingServer server = TradingServer.start(0, new File("stubs/standin/users.txt"), options);
        final LoginInfo info = new LoginInfo();
        info.getConnection().setHostAndPort("localhost", server.getPort());
        final AppContext[] session = new AppContext[1];
        FixConnection connection = new FixConnection((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? info
                        : method.getName().equals("getSessionMode") ? "S" : method.getName().equals("startSession") ? session[0] : null));
        AppContext context = session[0] = new AppContext(null, connection, null);
        context.setLoggedIn(true);
        connection.setLoginInfo(info);
        try {
            connection.login(new LoginState("demo1", "demo1pass", null));
            MarketScannerTest.await(() -> context.getFeatureFlags() != null && context.getFeatureFlags().isForceBlotter());
            FileWriter out = new FileWriter(tickets, true);
            out.write("BUY;IBM;300;500.00\n");
            out.close();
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
}

/*
 * Runs basket submission against a connection that reports it is connected and records each
 * message it is asked to send. Each test builds its own application context on that connection.
 * Contract requests are answered by their request ids, and the test waits for the event thread
 * before checking the orders sent. Both tests end by constructing a fresh context in a finally
 * block.
 */
package tordenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.BasketConfig;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.Order;
import jclient.login.LoginInfo;

import jconnection.ConnectionHost;
import jconnection.FixConnection;

import jfix.ContractSecDefRequest;
import jfix.FixMessage;
import jfix.ParserBase;
import jfix.SecType;

import trader.common.data.table.OrderRow;

import org.junit.Test;

public class BasketSubmitTest {

    /** A connection that is up and keeps the messages sent on it */
    private static class SentMessages extends FixConnection {
        /**
         * Filled by sendFix in the order the messages are sent; the assertions read it by index.
         */
        final List<FixMessage> sent = new ArrayList<FixMessage>();

        SentMessages() {
            // The host is a dynamic proxy that gives a new LoginInfo for getLoginInfo and null for
            // every other call.
            super((ConnectionHost) Proxy.newProxyInstance(ConnectionHost.class.getClassLoader(),
                new Class[] { ConnectionHost.class }, (proxy, method, args) -> method.getName().equals("getLoginInfo") ? new LoginInfo() : null));
        }

        /**
         * Always connected, so sending is never held back waiting for a connection.
         */
        public boolean isConnected() {
            return true;
        }

        /**
         * Records the message and reports success; the shown body does no network input or output.
         */
        public synchronized boolean sendFix(FixMessage message, char region, String key) {
            sent.add(message);
            return true;
        }
    }

    /**
     * Each line is a stock on SMART, the exchange that the contract of the answer must match.
     */
    private static BasketLine line(String symbol) {
        BasketLine line = new BasketLine();
        line.setValue(symbol);
        line.setSecType(SecType.STOCK);
        line.setExchange("SMART");
        return line;
    }

    private static Contract contract(int conid, String symbol, String exchange) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(SecType.STOCK);
        contract.setExchange(exchange);
        return contract;
    }

    /**
     * Parsing "320=" with the id and the separator sets the request id that the sec def processor
     * uses to match the answer to its request; the contracts are attached after that.
     */
    private static SecurityDefinition answer(String requestId, Contract... found) {
        DefList contracts = new DefList();
        contracts.addAll(Arrays.asList(found));
        SecurityDefinition definition = SecurityDefinition.parse("320=" + requestId + ParserBase.SEPARATOR);
        definition.setContracts(contracts);
        return definition;
    }

    @Test
    public void eachLineIsLookedUpAndItsOrderOnTheContractFoundIsSent() throws Exception {
        SentMessages connection = new SentMessages();
        AppContext session = new AppContext(null, connection, null);
        try {
            BasketTrader trader = new BasketTrader(new BasketConfig(), session, null, null, 0);
            // Run directly on the test thread, so the two requests are already recorded when run
            // returns.
            new OrderSubmitTask(trader, Arrays.asList(line("IBM"), line("MSFT"))).run();

            // one contract request a line; the contract of the answer on the line's exchange gets the order
            assertEquals(2, connection.sent.size());
            StringBuffer request = new StringBuffer();
            // Encodes the first request as FIX text; tag 55 carries the symbol IBM.
            connection.sent.get(0).encode(request);
            assertTrue(request.indexOf("55=IBM") >= 0);
            String first = ((ContractSecDefRequest) connection.sent.get(0)).getRequestId();
            String second = ((ContractSecDefRequest) connection.sent.get(1)).getRequestId();
            // The IBM answer offers ARCA with conid 1 and SMART with conid 8314; the line asked
            // for SMART, so 8314 should get the order.
            session.getSecDefProcessor().handleSecDefResponse(answer(first, contract(1, "IBM", "ARCA"), contract(8314, "IBM", "SMART")));
            session.getSecDefProcessor().handleSecDefResponse(answer(second, contract(272093, "MSFT", "SMART")));
            // The empty runnable lets the work that the answers posted to the event thread finish
            // before the checks.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });

            assertFalse(AbstractBasketTrader.isActive(trader));
            assertEquals(2, AbstractBasketTrader.getLoadedCount(trader));
            assertEquals(2, AbstractBasketTrader.getTable(trader).getRowCount());
            Order ibm = ((OrderRow) AbstractBasketTrader.getEntries(trader).get(0)).getSecurity();
            assertEquals("IBM", ibm.getSymbol());
            // Conid 8314 shows that the contract on the line's exchange won over the one listed
            // first.
            assertEquals(8314, ibm.getInstrument().getConid());
            assertTrue(ibm.isTransmit());
            // a basket sends its orders at once: after the two requests, a market order a line
            assertEquals(4, connection.sent.size());
            // The message at index 2 is the IBM order object itself, sent right after the two
            // requests.
            assertSame(ibm, connection.sent.get(2));
            assertSame(syvivio.OrderTypes.MARKET, ibm.getOrderType());
            // The sent order is registered with the session's order manager under its own id.
            assertSame(ibm, session.getOrderManager().getOrder(ibm.getId().longValue()));
        } finally {
            // the tests after this one get a session of their own
            new AppContext() {
            };
        }
    }

    @Test
    public void reloadSendsTheLinesTypedThatTheRulesAccepted() throws Exception {
        SentMessages connection = new SentMessages();
        AppContext session = new AppContext(null, connection, null);
        try {
            BasketTrader trader = new BasketTrader(new BasketConfig(), session, null, null, 0);
            BasketEditPanel editor = new BasketEditPanel();
            BasketTable table = BasketEditPanel.getTable(editor);
            // a symbol and a sec type a line; a type that names none keeps its line back
            String[][] typed = { { "XOM", "STK" }, { "AAPL", "stk" }, { "IBM", "XYZ" } };
            // Each pass inserts a row and then types the symbol into column 0 and the sec type
            // into column 1.
            for (int i = 0; i < typed.length; i++) {
                table.onInsertRow();
                table.getTableModel().setValueAt(typed[i][0], i, 0);
                table.getTableModel().setValueAt(typed[i][1], i, 1);
            }
            // Reload runs the typed lines through the rules and sends a contract request for each
            // line they accept.
            new BasketControlPanel(trader, editor).reload(false);

            // XOM and the lower-case "stk" line pass, while IBM with XYZ is held back, so 2
            // requests go out.
            assertEquals(2, connection.sent.size());
            StringBuffer request = new StringBuffer();
            connection.sent.get(1).encode(request);
            // The second request is AAPL, so accepted lines keep their typed order.
            assertTrue(request.indexOf("55=AAPL") >= 0);
        } finally {
            new AppContext() {
            };
        }
    }
}

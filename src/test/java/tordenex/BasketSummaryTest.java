package tordenex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.BasketConfig;

import elrelin.Contract;

import jclient.AppContext;
import jclient.Order;

import jfix.FieldDecoder;
import jfix.SecType;

import talrenex.Execution;

import trader.common.data.table.OrderRow;

public class BasketSummaryTest {

    /** An execution report of a fill of the order that the client id names */
    private static Execution fill(String clientId) {
        FieldDecoder f = new FieldDecoder();
        f.setField(11, clientId);
        f.setField(17, "e1");
        f.setField(39, "2");
        f.setField(54, "1");
        f.setField(32, "100");
        f.setField(31, "10.5");
        return new Execution(new talrenex.Contract(f));
    }

    @Test
    public void theSummaryShowsTheExecutionsOfTheBasketsOrdersByTheOrderIdOfTag11() {
        AppContext session = new AppContext(null, null, null);
        try {
            BasketTrader trader = new BasketTrader(new BasketConfig(), session, null, null, 0);
            Contract contract = new Contract();
            contract.setConid(1001);
            contract.setSymbol("IBM");
            contract.setSecType(SecType.STOCK);
            contract.setExchange("SMART");
            trader.onLookupAnswered(contract, 1, null);
            Order order = ((OrderRow) AbstractBasketTrader.getEntries(trader).get(0)).getSecurity();
            BasketExecTable.BasketExecutions executions = new BasketExecTable.BasketExecutions(trader);

            // the client id the order is sent with, and its modified form, read back as its order id
            assertTrue(executions.matches(fill(order.getFixId().getText())));
            order.getFixId().incrementMod();
            assertTrue(executions.matches(fill(order.getFixId().getText())));
            // another order's fill is not the basket's
            assertFalse(executions.matches(fill(new Order().getFixId().getText())));
        } finally {
            new AppContext() {
            };
        }
    }
}

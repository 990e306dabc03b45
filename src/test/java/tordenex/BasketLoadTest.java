/*
 * Drives a basket load by contract id by hand. A parser is built over three parallel lists, one
 * entry per line, and the request count is raised once for each lookup. Each lookup callback is
 * then answered in turn. The check that ends the load is posted to the event thread, so the test
 * waits for that thread before reading the trader's counts and orders.
 */
package tordenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import belvalio.BasketConfig;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.Order;

import jfix.InstrumentType;

import jutils.ArString;

import trader.common.data.table.OrderRow;

import org.junit.Test;

public class BasketLoadTest {

    /**
     * Wraps a found contract in a definition list; for null the list stays empty, which the
     * callback treats as no contract found.
     */
    private static SecurityDefinition answer(Contract contract) {
        DefList defs = new DefList();
        if (contract != null) {
            defs.add(contract);
        }
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        return definition;
    }

    @Test
    public void aLoadByConidIsCheckedAfterItsLastAnswerWithTheContractsFoundAsOrders() throws Exception {
        BasketTrader trader = new BasketTrader(new BasketConfig(), AppContext.getInstance(), null, null, 0);
        // The three lists line up by index: the conid, a number for the line, and a label that
        // becomes the order reference.
        ConidParser parser = new ConidParser(trader, new ArString(Arrays.asList("8314", "99")),
            new ArString(Arrays.asList("3", "1")), new ArString(Arrays.asList("line 1", "line 2")));
        // the lookups the parser sends for the two lines
        AbstractBasketTrader.incrementRequestCount(trader);
        // These two increments are the count of answers the load waits for.
        AbstractBasketTrader.incrementRequestCount(trader);
        Contract ibm = new Contract();
        ibm.setConid(8314);
        ibm.setSymbol("IBM");
        ibm.setSecType(InstrumentType.STOCK);
        // A found contract is loaded as soon as its answer comes, before the load is checked.
        new ConidLookupCallback(parser, new ConidEntry(8314, 3, "line 1"), "8314").handle(answer(ibm), null, null);
        assertEquals(1, AbstractBasketTrader.getLoadedCount(trader));
        // The empty answer for conid 99 adds nothing, but it is the last awaited answer.
        new ConidLookupCallback(parser, new ConidEntry(99, 1, "line 2"), "99").handle(answer(null), null, null);
        // the check of the load runs on the event thread after the last answer
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });

        assertFalse(AbstractBasketTrader.isActive(trader));
        assertEquals(1, AbstractBasketTrader.getLoadedCount(trader));
        // The load ends with 1 of 2 lines loaded, so one missing contract does not keep it active.
        assertEquals(2, AbstractBasketTrader.getExpectedCount(trader));
        Order order = ((OrderRow) AbstractBasketTrader.getEntries(trader).get(0)).getSecurity();
        assertEquals("IBM", order.getSymbol());
        // The line label from the third list is set as the order reference.
        assertEquals("line 1", order.getOrderRef());
        // the load is over: the next lookup starts a new one
        assertEquals(0, AbstractBasketTrader.getRequestCount(trader));
        AbstractBasketTrader.incrementRequestCount(trader);
        // The first increment after a finished load starts a new one, which sets the loaded count
        // back to 0.
        assertEquals(0, AbstractBasketTrader.getLoadedCount(trader));
    }
}

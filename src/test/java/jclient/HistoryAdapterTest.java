/*
 * Checks how the history adapter keeps its page's order list in step with order events. Loading an
 * order lists it and removing it drops it, and once the page is read-only the order's state
 * decides whether a change adds it.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jfix.FixOrderState;

import org.junit.Test;

public class HistoryAdapterTest {

    @Test
    public void thePageListsWorkingOrdersUnlessReadOnlyCompletedOnesAlwaysAndDropsRemovedOnes() {
        OrderData page = new OrderData(null, null, true);
        HistoryAdapter adapter = new HistoryAdapter(page);
        Order working = new Order();
        working.setState(FixOrderState.D);
        adapter.orderLoaded(working);
        assertTrue(page.getOrders().contains(working));
        adapter.onOrderRemoved(working);
        assertFalse(page.getOrders().contains(working));

        // On a read-only page a change to an order in state D adds nothing, so the list stays
        // empty, while an order in state F is still added.
        page.getOptions().setReadOnly(true);
        adapter.orderChanged(working, false);
        assertEquals(0, page.getOrders().size());
        Order filled = new Order();
        filled.setState(FixOrderState.F);
        adapter.orderChanged(filled, false);
        assertTrue(page.getOrders().contains(filled));
    }
}

/*
 * Places, reports, attaches and scales orders through the shared AppContext and checks where their
 * rows land among the ticker rows of two pages, main and page. An order row goes directly below
 * the ticker row of its instrument and keeps that place through status changes. A page that does
 * not show the contract gets no row. Because the context is shared, tests register pages in its
 * order data list; tearDown removes both pages and the placed order so nothing leaks into later
 * tests.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import jcolumn.Layout;
import jfix.FixOrderState;
import jtable.layout.ConfigMode;
import trader.common.data.table.OrderRow;

public class PageOrderRowsTest {

    /**
     * The shared instance: registered pages and managed orders outlive a test unless removed.
     */
    private final AppContext context = AppContext.getInstance();
    private final OrderData main = new OrderData(new Layout(), ConfigMode.NONE, true);
    private final OrderData page = new OrderData(new Layout(), ConfigMode.NONE, true);
    /**
     * The order a test places through the order manager, removed in tearDown; null when a test
     * places none.
     */
    private Order placed;

    private static Instrument2 contract(int conid) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setConid(conid);
        return instrument;
    }

    private TickerRow ticker(OrderData on, Instrument2 instrument) {
        TickerRow row = new TickerRow(on);
        row.attachEc(instrument);
        on.addRow(row);
        return row;
    }

    @After
    public void tearDown() {
        context.getOrderDataList().remove(main);
        context.getOrderDataList().remove(page);
        if (placed != null) {
            context.getOrderManager().remove(placed.getId());
        }
    }

    @Test
    public void anOrderPlacedFromARowStandsUnderItsTickerRowAndStaysThereAsItsStatusChanges() {
        Instrument2 ibm = contract(8314);
        Instrument2 msft = contract(272093);
        ticker(page, ibm);
        ticker(page, msft);

        Order order = context.getOrders().placeOrder(ibm, new OrderCreator((trader.order.OrderSource2) null), page,
                (trader.order.OrderProcessingCallback) null);
        placed = order;

        // Two ticker rows plus the new order row: IBM at 0, its order at 1, and the MSFT row
        // pushed to 2.
        assertEquals(3, page.getRowCount());
        assertTrue(page.getRowAt(1) instanceof OrderRow);
        assertSame(order, page.getRowAt(1).getSecurity());
        assertSame(msft, page.getRowAt(2).getOrder());
        // After the state change and the update event, the order must still sit at index 1.
        order.setState(FixOrderState.F);
        order.fireUpdated();
        assertSame(order, page.getRowAt(1).getSecurity());
    }

    /** Before it, a page that only lists an order of the contract (an orders page) takes it not. */
    @Test
    public void anOrderTheServerReportsGoesUnderTheContractOnThePageThatShowsIt() {
        Instrument2 ibm = contract(8314);
        ticker(main, contract(272093));
        ticker(page, ibm);
        OrderData orders = new jclient.page.AllOrdersPage(new Layout());
        orders.addOrder(new Order(ibm));
        context.getOrderDataList().add(main);
        context.getOrderDataList().add(orders);
        context.getOrderDataList().add(page);
        Order reported = new Order(ibm);

        context.getTickerModel().addOrder(reported);

        // The orders page is dropped again before the counts are read. Main, showing only MSFT,
        // keeps its one row, and page holds IBM with the reported order under it.
        context.getOrderDataList().remove(orders);
        assertEquals(1, main.getRowCount());
        assertEquals(2, page.getRowCount());
        assertSame(reported, page.getRowAt(1).getSecurity());
    }

    @Test
    public void anOrderAttachedToAWorkingOrderStandsInItsParentsRowGroup() {
        Instrument2 ibm = contract(8314);
        ticker(page, ibm);
        ticker(page, contract(272093));
        context.getOrderDataList().add(page);
        Order parent = context.getOrders().placeOrder(ibm, new OrderCreator((trader.order.OrderSource2) null), page,
                (trader.order.OrderProcessingCallback) null);
        placed = parent;
        parent.setLimitPrice(100.0);
        // Submitting the priced parent makes it a working order before the child is attached.
        context.getOrderManager().submit(parent, true);

        trader.order.OrderLinks.addChild(parent, syvivio.OrderTypes.CHILD, trader.order.OrderSource2.EMPTY);

        // Only the child's manager entry is removed here; tearDown removes the parent. The page
        // then holds IBM, parent, child and MSFT: four rows, with the child at index 2.
        context.getOrderManager().remove(parent.getChild(0).getId());
        assertEquals(4, page.getRowCount());
        assertSame(parent.getChild(0), page.getRowAt(2).getSecurity());
    }

    /** The scale trader's copies of an order, stepped from its price, stand with it under its ticker, on the page that lists it. */
    @Test
    public void theScaleCopiesOfAnOrderStandUnderItsTickerOnThePageThatListsIt() {
        Instrument2 ibm = contract(8314);
        ticker(main, contract(272093));
        ticker(page, ibm);
        context.getOrderDataList().add(main);
        context.getOrderDataList().add(page);
        Order order = new Order(ibm);
        order.setSide(Order.SELL);
        order.setPrice(130.0);
        order.setQuantity(100);
        page.addOrder(order);
        OrderPricing pricing = new OrderPricing(order);
        pricing.setQuantity(2);
        // Two copies stepped by 0.5 from the sell price of 130.
        pricing.setTick(0.5);
        // the amount of the copies: their average price for the size of each
        assertEquals(130.75 * 100 * 2, pricing.getPositionValue(), 1e-9);

        pricing.apply();

        assertEquals(1, main.getRowCount());
        assertEquals(4, page.getRowCount());
        // The copies stand at 131.0 and 130.5 below the original at index 1; their mean (131.0 +
        // 130.5) / 2 = 130.75 is the price in the position value above.
        assertEquals(131.0, page.getRowAt(2).getSecurity().getPrice(), 0);
        assertEquals(130.5, page.getRowAt(3).getSecurity().getPrice(), 0);
        // The copies are in the order manager but not in placed, so this test removes them itself.
        for (int i = 2; i < 4; i++) {
            context.getOrderManager().remove(page.getRowAt(i).getSecurity().getId());
        }
    }
}

/*
 * Places buy limit scale orders for one instrument through the shared application context. It
 * checks the summary panel of a page of scale orders: the orders form one group plus a summary
 * row. That row's low and high price columns follow the lowest and highest limit price, including
 * copies spread below the first order. Because the context is the shared instance, the page and
 * every placed order are removed again after each test.
 */
package jclient.scale;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import jcolumn.ColumnCodec;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;

import syvivio.OrderTypes;

public class ScaleSummaryTest {

    /**
     * The singleton context outlives the test, so whatever is added to it must be undone in
     * tearDown.
     */
    private final AppContext context = AppContext.getInstance();
    private final ScaleOrderTable page = new ScaleOrderTable(ColumnCodec.SCALE_ORDERS.getLayout(),
            jtable.layout.ColumnAlignment.DEFAULT, false);
    private final java.util.List<Order> placed = new java.util.ArrayList<Order>();

    @After
    public void tearDown() {
        // Removing the page and each placed order by id keeps later tests from seeing this test's
        // orders and panel.
        context.getOrderDataList().remove(page);
        for (Order order : placed) {
            context.getOrderManager().remove(order.getId());
        }
    }

    /**
     * Scale orders of the session show in the summary of a page of scale orders, with their side's
     * summary row: the lowest and the highest price of its orders.
     */
    @Test
    public void aScaleOrderOfTheSessionShowsInTheScaleSummary() {
        ScalePanel summary = new ScalePanel();
        // The panel is set on the page before the page joins the context's list, so it is in place
        // when orders start arriving.
        page.setPanel(summary);
        context.getOrderDataList().add(page);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setConid(8314);

        place(ibm, 150.0);
        assertEquals(1, ScalePanel.getModel(summary).getGroupCount());
        // A single order already gives two rows: the order itself and its side's summary row.
        assertEquals(2, ScalePanel.getModel(summary).getRowCount());

        place(ibm, 151.0);
        place(ibm, 150.5);
        assertEquals(1, ScalePanel.getModel(summary).getGroupCount());
        // Column 3 holds the lowest and column 4 the highest limit price: for 150.0, 151.0 and
        // 150.5 they read 150 and 151.
        assertEquals("150", ScalePanel.getModel(summary).getValueAt(0, 3));
        assertEquals("151", ScalePanel.getModel(summary).getValueAt(0, 4));

        // the copies that Create Scale Orders makes of an order, a step below it each, join at once
        jclient.OrderPricing copies = new jclient.OrderPricing(placed.get(0));
        // Two copies a 0.5 step apart below the 150 order give 149.5 and then 149, so the low
        // becomes 149.
        copies.setQuantity(2);
        copies.setTick(0.5);
        copies.spreadOrders();
        // The copies are picked up from the manager's orders for this instrument and added to
        // placed, so tearDown removes them and the count is five: three placed plus two copies.
        for (Order order : context.getOrderManager()) {
            if (order.getInstrument() == ibm && !placed.contains(order)) {
                placed.add(order);
            }
        }
        assertEquals(5, placed.size());
        assertEquals("149", ScalePanel.getModel(summary).getValueAt(0, 3));
    }

    /**
     * Builds a 300-lot buy limit order, places it with no source or callback, then sets its price,
     * a 100-share initial component and a 0.5 increment.
     */
    private void place(Instrument2 instrument, double price) {
        OrderCreator creator = new OrderCreator((trader.order.OrderSource2) null);
        creator.setSide(Order.BUY);
        creator.setSize(300);
        creator.setOrderType(OrderTypes.LIMIT);
        Order order = context.getOrders().placeOrder(instrument, creator, null, (trader.order.OrderProcessingCallback) null);
        placed.add(order);
        order.setLimitPrice(price);
        order.getAttributes().set(ScaleInitialComponentSize.class, Integer.valueOf(100));
        order.getAttributes().set(ScaleIncrement.class, Double.valueOf(0.5));
        // The price and scale attributes are set before this submit, so they are in place when the
        // order is submitted.
        context.getOrderManager().submit(order, false);
    }
}

package com.ib.chart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;

import jclient.AppContext;
import jclient.FixOrder.ScaleChartConnector.ScalePriceType;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderPricing;

import belvalio.chart.TwsGraphSettings;

import org.junit.Test;

public class OrderModelTest {

    /** Dragging an order's label to a new price changes the order and marks it for sending again. */
    @Test
    public void draggedPriceMarksOrderModified() {
        Order order = new Order();
        order.setPrice(10.0);
        OrderModel model = new OrderModel(order, null, false);

        model.setPrice(10.0);
        assertFalse(model.isModified());

        model.setPrice(10.5);
        assertTrue(model.isModified());
        assertEquals(10.5, order.getPrice(), 0.0);
        // A new order's label follows the pointer until the click places it.
        assertFalse(model.getMarker().isPlaced());
        model.getMarker().place();
        assertTrue(model.getMarker().isPlaced());
    }

    /**
     * Dragging a scale order on the chart: the farthest component sets the increment, the label
     * moves the limit price, rounded to the contract's price step.
     */
    @Test
    public void scaleDragMovesIncrementOrLimitPrice() {
        Order order = new Order(new Instrument2(null, 0, null));
        order.setSide(Order.BUY);
        order.setPrice(10.0);
        OrderPricing pricing = new OrderPricing(order);
        pricing.setQuantity(5);
        order.setPricing(pricing);
        OrderModel model = new OrderModel(order, null, true);

        model.setPrice(9.0, true, ScalePriceType.INCREMENT);
        assertEquals(0.2, pricing.getTick(), 1e-9);
        assertEquals(10.0, order.getPrice(), 0.0);
        assertTrue(model.isModified());

        model.setPrice(10.504, true, ScalePriceType.START_PRICE);
        assertEquals(10.5, order.getPrice(), 1e-9);
    }

    /**
     * The chart's trader acts on the order whose label was last under the pointer; once that order
     * is filled, it is no longer the chart's active order.
     */
    @Test
    public void aFilledOrderIsNoLongerTheActiveOne() {
        OrderContext chart = new OrderContext(null, null) {
            public boolean containsContract(int conid) {
                return true;
            }

            public TwsGraphSettings getSettings() {
                return null;
            }
        };
        OrderManager manager = new OrderManager(AppContext.getInstance(), null, chart, null);
        try {
            Order order = new Order(new Instrument2(null, 0, null));
            order.setPrice(10.0);
            manager.onChange(order);
            // the new order's label is placed with a click, then found under the pointer
            OrderPriceLabel label = manager.getActiveMarker();
            label.setBounds(new Rectangle2D.Double(100, 50, 40, 12));
            label.place();
            assertSame(order, manager.findOrderAt(110, 55, null).getOrder());

            order.applyStatus('0', null);
            manager.onChange(order);
            assertSame(order, manager.getActiveOrder().getOrder());

            order.applyStatus('2', null);
            manager.onChange(order);
            assertNull(manager.getActiveOrder());
        } finally {
            manager.dispose();
        }
    }
}

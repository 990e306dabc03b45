package com.ib.chart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Order;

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
}

/*
 * Checks the scale chart connector of a buy order once pricing gives it components.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.FixOrder.ScaleChartConnector.ScalePriceType;

public class FixOrderTest {

    @Test
    public void draggingTheFarthestScaleComponentSetsTheIncrement() {
        Order order = new Order();
        order.setSide(Order.BUY);
        order.setPrice(10.0);
        FixOrder.ScaleChartConnector connector = order.getScaleConnector();
        assertFalse(connector.isActive());

        order.setPricing(new OrderPricing(order)); // 3 components, 0.01 apart
        assertTrue(connector.isActive());
        assertEquals(9.97, connector.getPrice(ScalePriceType.INCREMENT), 1e-9);

        // The farthest component sits three ticks below the start: 10.0 - 3 × 0.01 = 9.97;
        // dragging it to 9.94 gives (10.0 - 9.94) / 3 = 0.02 and keeps the start at 10.0.
        assertTrue(connector.setPrice(9.94, ScalePriceType.INCREMENT));
        assertEquals(0.02, order.getScaleData().getTick(), 1e-9);
        assertEquals(10.0, order.getPrice(), 1e-9);

        assertTrue(connector.setPrice(10.5, ScalePriceType.START_PRICE));
        // Moving the start to 10.5 moves the farthest component to 10.5 - 3 × 0.02 = 10.44;
        // setting the same start again changes nothing and returns false.
        assertEquals(10.44, connector.getPrice(ScalePriceType.INCREMENT), 1e-9);
        assertFalse(connector.setPrice(10.5, ScalePriceType.START_PRICE));
    }
}

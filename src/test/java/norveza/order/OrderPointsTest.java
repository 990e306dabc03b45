/*
 * Checks how an order family becomes price points. The root's point comes first, then one per
 * child in the order they were added. A stop order's point uses its aux price and a limit order's
 * its limit price. The kind argument picks all the family's points or only the root's. Points are
 * keyed by the root order and are the same objects on each lookup.
 */
package norveza.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Order;

import syvivio.OrderTypes;

public class OrderPointsTest {

    @Test
    public void aBracketHasOnePointPerOrderKeyedByItsRoot() {
        Order root = new Order();
        root.setLimitPrice(100.0);
        Order stop = new Order();
        stop.setOrderType(OrderTypes.STOP);
        stop.setAuxPrice(95.0);
        Order profit = new Order();
        profit.setLimitPrice(110.0);
        root.addChild(stop);
        root.addChild(profit);

        // The helper is built with the stop order, but the points below are asked for through the
        // root.
        OrderPoints points = new OrderPoints(stop);
        PricePoint[] all = points.getPoints(root, OrderPoints.ALL);
        // With the main kind, the first point maps back to the root order.
        assertSame(root, points.getOrder(root, all[0], OrderPoints.MAIN));
        assertEquals(3, all.length);
        // The stop's point is at its aux price, 95, and the profit order's at its limit, 110.
        assertEquals(95.0, all[1].getPrice(points), 0.0);
        assertEquals(110.0, all[2].getPrice(points), 0.0);
        assertSame(stop, points.getOrder(root, all[1], OrderPoints.ALL));

        // The main kind gives the root's point alone, and finds no child order.
        assertEquals(1, points.getPoints(root, OrderPoints.MAIN).length);
        assertNull(points.getOrder(root, all[1], OrderPoints.MAIN));
        // Only the root keys the family.
        assertEquals(0, points.getPoints(stop, OrderPoints.ALL).length);
        // Looking up a point by its order gives the same object as the list above, so points are
        // not rebuilt on each call.
        assertSame(all[2], points.pointOf(profit));
    }
}

/*
 * Tests OrderLinks, which attaches child, scale and linked orders to a parent order and refuses
 * any that the parent or the child cannot take.
 */
package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.Order;

import org.junit.Test;

import syvivio.OrderTypes;

public class OrderLinksTest {

    @Test
    public void aChildGoesOnTheOtherSideAndASecondaryOneIsAProfitTaker() {
        Order parent = new Order();
        parent.setSide(Order.BUY);
        parent.setQuantity(100);
        // A secondary child added first gets the limit order type; it is removed again so that the
        // plain child added next is child 0.
        assertTrue(OrderLinks.addChild(parent, OrderTypes.SECONDARY_CHILD, OrderSource2.EMPTY));
        assertSame(OrderTypes.LIMIT, parent.getChild(0).getOrderType());
        parent.removeChild(parent.getChild(0));

        // A plain child takes the opposite side, sell for this buy parent, the parent's quantity
        // of 100 and the order type that typeOf gives for the parent.
        assertTrue(OrderLinks.addChild(parent, OrderTypes.CHILD, OrderSource2.EMPTY));
        Order child = parent.getChild(0);
        assertSame(parent, child.getParent());
        assertEquals(Order.SELL, child.getSide());
        assertEquals(100, child.getQuantity());
        assertSame(OrderLinks.typeOf(parent), child.getOrderType());

        // A secondary child can still be added next to it, which makes two children.
        assertTrue(OrderLinks.addChild(parent, OrderTypes.SECONDARY_CHILD, OrderSource2.EMPTY));
        assertEquals(2, parent.getChildCount());
        // a child order takes no children of its own
        assertFalse(OrderLinks.addChild(child, OrderTypes.CHILD, OrderSource2.EMPTY));
    }

    @Test
    public void anOrderHoldsOneScaleChildAndOneLinkedOrder() {
        Order parent = new Order();
        // A parent takes only one scale child: a second call returns null instead of an order.
        Order scale = OrderLinks.addScaleChild(parent, OrderSource2.EMPTY);
        assertNotNull(scale);
        assertSame(OrderTypes.SCALE, scale.getOrderType());
        assertNull(OrderLinks.addScaleChild(parent, OrderSource2.EMPTY));

        // A linked order joins the parent's group and points back through getLinkedParent without
        // being a child; a second linked order for the same parent, and one for the scale child,
        // are refused with null.
        Order linked = OrderLinks.addLinkedChild(parent, OrderSource2.EMPTY);
        assertNotNull(linked);
        assertSame(parent, linked.getLinkedParent());
        assertFalse(linked.isChild());
        assertTrue(parent.getGroup().contains(linked));
        assertNull(OrderLinks.addLinkedChild(parent, OrderSource2.EMPTY));
        assertNull(OrderLinks.addLinkedChild(scale, OrderSource2.EMPTY));
    }
}

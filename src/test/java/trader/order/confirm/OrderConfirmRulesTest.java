/*
 * Checks which order type and time in force pairs allow a confirmation: limit with day and stop
 * with good-till-cancel are accepted, while market orders, immediate-or-cancel and fill-or-kill
 * are not.
 */
package trader.order.confirm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jfix.FixTimeInForce;

import org.junit.Test;

import syvivio.OrderTypes;

public class OrderConfirmRulesTest {

    @Test
    public void onlyOrdersThatRestLeaveRoomToConfirmTheAccount() {
        assertTrue(OrderConfirmRules.isSupported(OrderTypes.LIMIT, FixTimeInForce.DAY));
        assertTrue(OrderConfirmRules.isSupported(OrderTypes.STOP, FixTimeInForce.GTC));
        assertFalse(OrderConfirmRules.isSupported(OrderTypes.MARKET, FixTimeInForce.DAY));
        assertFalse(OrderConfirmRules.isSupported(OrderTypes.LIMIT, FixTimeInForce.IOC));
        assertFalse(OrderConfirmRules.isSupported(OrderTypes.LIMIT, FixTimeInForce.FOK));
        // A null order type yields false rather than an exception.
        assertFalse(OrderConfirmRules.isSupported(null, FixTimeInForce.DAY));
    }
}

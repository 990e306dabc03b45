package trader.order.confirm;

import jfix.FixTimeInForce;

import syvivio.OrderTypes;

/**
 * Which orders leave room for the account to be confirmed before they go out. An order that must
 * act at once (a market order, or one that is immediate or cancel or fill or kill) goes out
 * without that step, so an account option set in its defaults cannot apply.
 */
public final class OrderConfirmRules {

    private OrderConfirmRules() {
    }

    /**
     * False for no type, a market type, or an immediate time in force.
     */
    public static boolean isSupported(OrderTypes type, FixTimeInForce tif) {
        if (type == null || type == OrderTypes.MARKET) {
            return false;
        }
        return tif != FixTimeInForce.IOC && tif != FixTimeInForce.FOK;
    }
}

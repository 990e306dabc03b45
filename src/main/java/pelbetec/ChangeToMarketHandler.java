/*
 * Switches the given order to a market order and, only when the owning action's transmit flag is
 * set, sends it through the order manager of the order's own context; with no context it logs an
 * error and the order stays changed but unsent.
 */
package pelbetec;

import jclient.AppContext;
import jclient.Order;

import syvivio.OrderTypes;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

class ChangeToMarketHandler implements OrderHotkeyCallback {
    final ChangeOrderToMarketAction action;

    ChangeToMarketHandler(ChangeOrderToMarketAction action) {
        this.action = action;
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        order.setOrderType(OrderTypes.MKT);
        if (ChangeOrderToMarketAction.isTransmit(this.action)) {
            AppContext context = order.getContext();
            if (context == null) {
                AdjustmentSettings.logError("could not get control from the order [" + order + "]");
            } else {
                context.getOrderManager().transmit(order);
            }
        }
    }
}

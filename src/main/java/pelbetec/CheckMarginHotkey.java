/*
 * Resubmits an order through the hotkey handler only when the application context reports access
 * level 6 or higher; any lower level shows the "NoPendingPageOrders" message instead.
 */
package pelbetec;

import jclient.AppContext;
import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

class CheckMarginHotkey implements OrderHotkeyCallback {
    final AppContext context;
    final CheckMarginAction action;

    CheckMarginHotkey(CheckMarginAction action, AppContext context) {
        this.action = action;
        this.context = context;
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        if (this.context.getAccessLevel() >= 6) {
            handler.resubmitOrderFor(order);
        } else {
            this.context.showMessage("NoPendingPageOrders");
        }
    }
}

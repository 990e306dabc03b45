/*
 * Asks the hotkey handler to restore the given order.
 */
package pelbetec;

import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

class RestoreOrderHotkey implements OrderHotkeyCallback {
    public void onOrder(HotkeyHandler handler, Order order) {
        handler.restoreOrder(order);
    }
}

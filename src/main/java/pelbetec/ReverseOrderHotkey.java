/*
 * Flips the given order's side through the hotkey handler; the stored action is not passed on.
 */
package pelbetec;

import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

class ReverseOrderHotkey implements OrderHotkeyCallback {
    final ReverseOrderAction action;

    ReverseOrderHotkey(ReverseOrderAction action) {
        this.action = action;
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        handler.reverseSide(order);
    }
}

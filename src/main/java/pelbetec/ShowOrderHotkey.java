/*
 * Opens an order window for the given order with no execution attached.
 */
package pelbetec;

import jclient.AppContext;
import jclient.Order;

import talrenex.Execution;

import trader.common.hotkey.HotkeyHandler;

class ShowOrderHotkey implements OrderHotkeyCallback {
    public void onOrder(HotkeyHandler handler, Order order) {
        AppContext.getInstance().getWindowManager().getOrderWindows().open((Execution) null, order);
    }
}

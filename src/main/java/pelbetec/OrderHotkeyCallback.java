package pelbetec;

import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

/**
 * Callback run for one selected order at a time.
 */
interface OrderHotkeyCallback {
    void onOrder(HotkeyHandler handler, Order order);
}

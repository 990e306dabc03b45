package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;

import jclient.Order;

/** Chart Panel Specific Trading Popup Menu */
class ChartPopupMenu extends jclient.popup.TradingPopupMenu {

    public ChartPopupMenu(trader.common.hotkey.HotkeyHandler hotkeyHandler ) {
        super(hotkeyHandler);
    }

    /** Show Popup at Mouse Event, x-Y point, with specified order. */
    public void showAt( MouseEvent e, Order order) {
        // The order is set on the hotkey group before the menu opens, so the menu entries act on
        // it.
        getHotkeyGroup().update( order, false, false, true);
        // Placed at the mouse point, in the coordinates of the component that fired the event.
        getPopupMenu().show( e.getComponent(), e.getX(), e.getY());
    }

    /** Hides the popup when it is showing, as when the chart's mouse tools are reset. */
    public void close() {
        getPopupMenu().setVisible(false);
    }
}

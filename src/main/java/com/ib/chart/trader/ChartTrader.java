package com.ib.chart.trader;

import pelbetec.HotkeyTarget;

import trader.common.hotkey.HotkeyHandler;

/**
 * The trader of a chart as the chart's toolbar sees it: its hotkeys act on the chart's orders.
 */
public interface ChartTrader extends HotkeyTarget {

    /** The hotkey handler of the chart trader. */
    HotkeyHandler getHotkeyHandler();
}

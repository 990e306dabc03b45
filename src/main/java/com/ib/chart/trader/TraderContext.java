package com.ib.chart.trader;

import jclient.Order;

import belvalio.IContentProvider;

import com.ib.chart.charting.ChartModel;

import cybezo.settings.ChartTraderConfig;

import trader.common.activity.ActivityManager;
import trader.common.order.OrderList;

/**
 * What the chart trading panel reads from the chart trader it sits in: the trader's settings,
 * its activity sources, the orders view, the chart whose selection the buttons act on, and the
 * order the hotkey selection picks.
 */
public interface TraderContext
{
    /** The order the chart trader works on, as the hotkey selection of its tables picks it. */
    interface OrderSelection
    {
        /** @param order the selected order, or null when the selection holds none */
        void setOrder(Order order);
    }

    /** The settings of the chart trader, which its observers watch through their change notifier. */
    ChartTraderConfig getConfig();

    /** Builds the activity view over the trader's orders and executions. */
    ActivityManager getActivityFactory();

    /** Keeps the activity view's column widths. */
    IContentProvider getActivityModel();

    /** The chart whose selected marker the buttons act on. */
    ChartModel getChartModel();

    /** The orders view, whose table feeds the hotkey selection. */
    OrderList getOrdersView();

    OrderSelection getOrderSelection();

    /** Whether the trading panel is shown; the panel follows it on each refresh. */
    boolean isPanelVisible();
}

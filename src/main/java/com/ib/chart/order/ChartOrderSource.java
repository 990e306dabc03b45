package com.ib.chart.order;

import jclient.Order;

/**
 * Where the order a chart's trader works on comes from: the order the selection of the trader's
 * tables picked. The chart's quote panel hands it to the hotkeys while no quote row is chosen.
 */
public interface ChartOrderSource {

    /** The order the chart's trader works on, or null. */
    Order getSelectedOrder();
}

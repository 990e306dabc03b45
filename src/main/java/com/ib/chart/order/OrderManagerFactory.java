package com.ib.chart.order;

import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;

/**
 * Gives a chart plot the manager that draws the orders on it.
 */
public interface OrderManagerFactory {
    /**
     * @return the manager that draws on the plot, through the plot's axis mapper
     */
    OrderManager create(ChartPlot plot, AxisMapper mapper);
}

package com.ib.chart.execution;

import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;

/**
 * Gives a chart plot the manager that draws the executions on it.
 */
public interface ExecutionManagerFactory {
    /**
     * @return the manager that draws on the plot, through the plot's axis mapper
     */
    ExecutionManager create(ChartPlot plot, AxisMapper mapper);
}

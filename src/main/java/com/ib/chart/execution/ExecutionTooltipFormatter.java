package com.ib.chart.execution;

/**
 * The executions part of a chart tooltip.
 */
public interface ExecutionTooltipFormatter {
    /**
     * @return the executions of the contract in the bar that starts at the time, one line each,
     *         or an empty string when there are none
     */
    String format(int conid, long time);
}

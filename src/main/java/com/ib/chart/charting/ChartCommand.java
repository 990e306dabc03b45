package com.ib.chart.charting;

/**
 * A change to a chart that can be taken back. execute makes the change the first time; undo and
 * redo move it back and forth afterwards. Each returns whether anything was changed.
 */
public interface ChartCommand {
    boolean execute();

    boolean undo();

    boolean redo();
}

package com.ib.chart.charting;

/**
 * Base of the chart's undoable tasks. A command subclass overrides redo and undo. A snapshot
 * subclass holds the content as it was before a clear, and overrides apply (put the held content
 * on the chart) and clear (remove the chart's current content): its undo restores the snapshot and
 * its redo clears again.
 */
public abstract class ChartTask implements ChartCommand {

    /**
     * Makes the change the first time, the same way redo does.
     */
    public boolean execute() {
        return redo();
    }

    public boolean redo() {
        return clear();
    }

    public boolean undo() {
        clear();
        return apply();
    }

    /**
     * Puts the held content on the chart. A task that holds none changes nothing.
     */
    public boolean apply() {
        return false;
    }

    /**
     * Removes the chart's current content. A task that holds none changes nothing.
     */
    public boolean clear() {
        return false;
    }
}

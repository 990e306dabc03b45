package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartTask;

import belvalio.chart.TwsChartMarker;

/**
 *  Undo entry of a marker removed by the controller: undo stores it again, redo removes it again.
 */
class RemoveMarkerAction extends ChartTask {

    /** Chart marker manager who owns this action.*/
    final ChartMarkerController owner;

    /** The marker that was removed.*/
    final TwsChartMarker marker;

    RemoveMarkerAction(final ChartMarkerController owner, final TwsChartMarker marker) {
        super();
        this.owner = owner;
        this.marker = marker;
    }

    /**
     * Neither call records a new undo entry.
     */
    @Override
    public boolean undo() {
        owner.addMarker(marker, false);
        return true;
    }

    @Override
    public boolean redo() {
        owner.removeMarker(marker, false);
        return true;
    }
}

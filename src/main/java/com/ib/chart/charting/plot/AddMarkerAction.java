package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartTask;

import belvalio.chart.TwsChartMarker;

/**
 *  Undo entry of a marker stored by the controller: undo removes it again, redo stores it again.
 */
class AddMarkerAction extends ChartTask {

    /** Chart marker manager who owns this action.*/
    final ChartMarkerController owner;

    /** The marker that was stored.*/
    final TwsChartMarker marker;

    AddMarkerAction(final ChartMarkerController owner, final TwsChartMarker marker) {
        super();
        this.owner = owner;
        this.marker = marker;
    }

    /**
     * Neither call records a new undo entry.
     */
    @Override
    public boolean undo() {
        owner.removeMarker(marker, false);
        return true;
    }

    @Override
    public boolean redo() {
        owner.addMarker(marker, false);
        return true;
    }
}

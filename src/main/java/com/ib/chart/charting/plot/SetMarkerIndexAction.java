package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartTask;

import belvalio.chart.TwsChartMarker;

/**
 *  Undo entry of a marker's index change: undo puts back the previous index, redo the new one.
 */
class SetMarkerIndexAction extends ChartTask {

    /** Chart marker manager who owns this action.*/
    final ChartMarkerController owner;

    final TwsChartMarker marker;
    final int index;
    final int previousIndex;

    SetMarkerIndexAction(final ChartMarkerController owner, final TwsChartMarker marker,
                         final int index, final int previousIndex) {
        super();
        this.owner = owner;
        this.marker = marker;
        this.index = index;
        this.previousIndex = previousIndex;
    }

    @Override
    public boolean undo() {
        ChartMarkerController.setMarkerIndexFor(owner, marker, previousIndex, false);
        return true;
    }

    @Override
    public boolean redo() {
        ChartMarkerController.setMarkerIndexFor(owner, marker, index, false);
        return true;
    }
}

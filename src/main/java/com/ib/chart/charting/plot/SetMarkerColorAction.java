package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartTask;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.TwsChartMarker;

/**
 *  Undo entry of a marker's color change: undo puts back the previous color, redo the new one.
 */
class SetMarkerColorAction extends ChartTask {

    /** Chart marker manager who owns this action.*/
    final ChartMarkerController owner;

    final TwsChartMarker marker;
    final AdjustableChartColor color;
    final AdjustableChartColor previousColor;

    SetMarkerColorAction(final ChartMarkerController owner, final TwsChartMarker marker,
                         final AdjustableChartColor color, final AdjustableChartColor previousColor) {
        super();
        this.owner = owner;
        this.marker = marker;
        this.color = color;
        this.previousColor = previousColor;
    }

    @Override
    public boolean undo() {
        ChartMarkerController.setMarkerColorFor(owner, marker, previousColor, false);
        return true;
    }

    @Override
    public boolean redo() {
        ChartMarkerController.setMarkerColorFor(owner, marker, color, false);
        return true;
    }
}

package com.ib.chart.charting;

/**
 * How a marker is drawn: as a stored marker, as the selected one, or as a temporary marker that is
 * still being drawn or dragged.
 */
public enum ChartMarkerState {
    NORMAL,
    SELECTED,
    TEMPORARY
}

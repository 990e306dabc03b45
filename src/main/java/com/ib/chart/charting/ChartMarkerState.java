package com.ib.chart.charting;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import belvalio.chart.TwsChartMarker;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

/**
 * How a marker is drawn: as a stored marker, as the selected one, or as a temporary marker that is
 * still being drawn or dragged.
 */
public enum ChartMarkerState {
    NORMAL,
    SELECTED,
    TEMPORARY;

    private static final float[] DASH_PATTERN = new float[] { 5.0F, 5.0F };

    /**
     * The selected marker takes the chart's selected marker colour; the others their own colour,
     * or the chart's marker colour when they have none.
     */
    public Color color(TwsChartMarker marker, ChartColorMgr colorMgr, ChartPainter painter) {
        if (this == SELECTED) {
            return painter.getColor(colorMgr.getSelectedChartTrendlineMarkerColor());
        }
        return color(marker.getColor(), colorMgr, painter);
    }

    /**
     * A colour of a marker part, such as a text background or border; a part without a colour
     * takes the chart's marker colour.
     */
    public Color color(AdjustableChartColor color, ChartColorMgr colorMgr, ChartPainter painter) {
        return painter.getColor(color != null ? color : colorMgr.getChartTrendlineMarkerColor());
    }

    /**
     * The marker's own line width (at least 1): one pixel wider when selected, dashed while it is
     * temporary.
     */
    public Stroke stroke(TwsChartMarker marker) {
        float width = Math.max(1.0F, marker.getLineWidth());
        if (this == SELECTED) {
            return new BasicStroke(width + 1.0F);
        }
        if (this == TEMPORARY) {
            return new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0F, DASH_PATTERN, 0.0F);
        }
        return new BasicStroke(width);
    }
}

package com.ib.chart.charting;

import java.awt.Color;
import java.awt.Paint;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartDisplayColor;

/**
 * Turns the chart's color settings into the colors and paints that the plots, axes, renderers and
 * markers draw with. The screen painter draws each setting's own color; a null setting gives null,
 * which the callers treat as "not drawn".
 */
public class ChartPainter {

    /**
     * The color that a display color setting draws with.
     */
    public Color resolveColor(ChartDisplayColor color) {
        return color == null ? null : color.getColor();
    }

    /**
     * The color of an adjustable setting, as the axes draw their level lines with it.
     */
    public Color toColor(AdjustableChartColor color) {
        return resolveColor(color);
    }

    /**
     * The color of an adjustable setting, as marker labels are drawn with it.
     */
    public Color getColor(AdjustableChartColor color) {
        return resolveColor(color);
    }

    /**
     * The paint that fills with an adjustable setting, as the plot background, crosshair and grid
     * lines use it.
     */
    public Paint getPaint(AdjustableChartColor color) {
        return color == null ? null : color.getPaint();
    }
}

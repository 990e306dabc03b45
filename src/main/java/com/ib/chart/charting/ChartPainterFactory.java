package com.ib.chart.charting;

/**
 * The painters that chart panels draw with. DEFAULT is the screen painter that a chart window
 * uses unless it creates its own.
 */
public final class ChartPainterFactory {
    public static final ChartPainter DEFAULT = new ChartPainter();

    private ChartPainterFactory() {
    }
}

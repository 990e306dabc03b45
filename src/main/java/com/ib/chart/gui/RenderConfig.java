package com.ib.chart.gui;

import org.jfree.data.Range;

/**
 * What the price axes of a chart panel draw with: the panel, whose window settings choose the
 * level lines and colors, and the padding the axes leave above and below the data.
 */
public class RenderConfig {
    /** The part of the data range each axis leaves empty above and below it. */
    private static final double PADDING = 0.05D;

    private final ChartPanel chartWindow;
    private final RangePadding rangePadding = new RangePadding(PADDING);

    public RenderConfig(ChartPanel chartWindow) {
        this.chartWindow = chartWindow;
    }

    public ChartPanel getChartWindow() {
        return chartWindow;
    }

    public RangePadding getRangePadding() {
        return rangePadding;
    }

    /**
     * Widens an axis range by a part of its length on both sides, the same for every axis; a range
     * of one value is widened around it, so the axis still has a scale.
     */
    public static class RangePadding {
        private final double margin;

        RangePadding(double margin) {
            this.margin = margin;
        }

        public Range apply(Range range, int axisIndex) {
            if (range == null) {
                return null;
            }
            if (range.getLength() == 0.0D) {
                double half = range.getCentralValue() == 0.0D ? 1.0D : Math.abs(range.getCentralValue()) * margin;
                return new Range(range.getCentralValue() - half, range.getCentralValue() + half);
            }
            return Range.expand(range, margin, margin);
        }
    }
}

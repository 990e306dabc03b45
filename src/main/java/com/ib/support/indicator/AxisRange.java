package com.ib.support.indicator;

/**
 * The range of a chart axis; AUTO_RANGE lets the axis fit the data.
 */
public class AxisRange {

    public static final AxisRange AUTO_RANGE = new AxisRange(Double.NaN, Double.NaN);

    private final double min;
    private final double max;

    public AxisRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public boolean isAutoRange() {
        return Double.isNaN(min) || Double.isNaN(max);
    }

    public String toString() {
        return isAutoRange() ? "auto" : "[" + min + ", " + max + "]";
    }
}

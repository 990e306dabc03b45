package cybezo.data.series;

import solleza.ChartUtils;
import solleza.data.ScalingPoint;

import jutils.AdjustmentSettings;
import jutils.TimeFormat;

import org.jfree.data.time.TimeSeriesDataItem;

class TimeSeriesPointForScaling implements ScalingPoint {
    private final TimeSeriesDataItem item;

    public TimeSeriesPointForScaling(TimeSeriesDataItem timeSeriesDataItem) {
        this.item = timeSeriesDataItem;
    }

    @Override
    public boolean isValid() {
        int n = ChartTimeSeries.guard;
        // Both the numeric value check and ChartTimeSeries.isValidItem must pass; a bad value
        // short-circuits before the item check.
        boolean bl = AdjustmentSettings.isValidValue(ChartUtils.toDouble(this.item.getValue()));
        if (n == 0) {
            if (!bl) {
                return false;
            }
            bl = ChartTimeSeries.isValidItem(this.item);
        }
        if (n != 0) return bl;
        if (bl) return true;
        return false;
    }

    /**
     * Any exception while reading the period, such as one from a missing period, maps to
     * Long.MAX_VALUE, a time later than every real timestamp.
     */
    @Override
    public long getTimeMillis() {
        try {
            return this.item.getPeriod().getFirstMillisecond();
        }
        catch (Exception exception) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public double getValue() {
        return ChartUtils.toDouble(this.item.getValue());
    }

    /**
     * Uses the same conversion as getValue; the item offers no separate unadjusted value.
     */
    @Override
    public double getRawValue() {
        return ChartUtils.toDouble(this.item.getValue());
    }

    public String toString() {
        return "PointForScaling[value: " + this.getValue() + " @ " + TimeFormat.format(this.getTimeMillis()) + "]";
    }
}

package solleza.calculators;

import com.ib.support.indicator.IInputSeries;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;

/**
 * The bars of a series as an indicator's input. The value of a bar is picked by the mode:
 * close, open, high, low, or the average of high, low and close.
 */
public class BarAdapter implements IInputSeries {
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public static final int HIGH = 2;
    public static final int LOW = 3;
    public static final int TYPICAL = 4;

    private final HighLowDataSeries series;
    private final ChartSeries lines;
    private final int mode;

    /**
     * lines is the line that shows the input on the chart, or null.
     */
    public BarAdapter(HighLowDataSeries series, ChartSeries lines, int mode) {
        this.series = series;
        this.lines = lines;
        this.mode = mode;
    }

    public HighLowDataSeries getSeries() {
        return series;
    }

    public ChartSeries getLines() {
        return lines;
    }

    public int getMode() {
        return mode;
    }

    /**
     * One step per bar length, in milliseconds.
     */
    public int getTimeStep() {
        return (int) series.getBarLength();
    }

    public int getLength() {
        return series.getItemCount();
    }

    public double getValue(int index) {
        HighLowDataItem bar = series.getDataItem(index);
        switch (mode) {
            case OPEN:
                return bar.getOpen();
            case HIGH:
                return bar.getHigh();
            case LOW:
                return bar.getLow();
            case TYPICAL:
                return (bar.getHigh() + bar.getLow() + bar.getClose()) / 3.0;
            default:
                return bar.getClose();
        }
    }

    public double getHigh(int index) {
        return series.getDataItem(index).getHigh();
    }

    public double getLow(int index) {
        return series.getDataItem(index).getLow();
    }

    public double getClose(int index) {
        return series.getDataItem(index).getClose();
    }

    public double getVolume(int index) {
        return series.getDataItem(index).getVolume();
    }

    /** The end of the bar at the index. */
    public long getTime(int index) {
        return series.getDataItem(index).getTimeMillis();
    }
}

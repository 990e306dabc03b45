package solleza.calculators;

import java.util.Date;

import com.ib.support.indicator.IOutputSeries;

import solleza.freechartbridge.ChartSeries;

/**
 * A chart line as an indicator's input and output series. Its high, low and close are the
 * line's value; values written at an index go to the time of that item.
 */
public class LineAdapter implements IOutputSeries {
    private final ChartSeries line;

    public LineAdapter(ChartSeries line) {
        this.line = line;
    }

    public ChartSeries getLine() {
        return line;
    }

    public String getName() {
        return line.getName();
    }

    public int getLength() {
        return line.getItemCount();
    }

    public double getValue(int index) {
        return line.getValueAt(index);
    }

    public double getHigh(int index) {
        return getValue(index);
    }

    public double getLow(int index) {
        return getValue(index);
    }

    public double getClose(int index) {
        return getValue(index);
    }

    public double getVolume(int index) {
        return line.getVolumeAt(index);
    }

    public void setValue(long timeStamp, double value) {
        line.addValue(new Date(timeStamp), value);
    }

    public void setValueAt(int index, double value) {
        line.addValue(new Date(line.getTimeAt(index)), value);
    }

    /**
     * A line of its own for intermediate values, with the same settings.
     */
    public IOutputSeries createIntermediateOutputSeries(String name) {
        return new LineAdapter(new ChartSeries(name, line.getGraphSettings()));
    }
}

package solleza.calculators;

import java.util.Date;

import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import solleza.freechartbridge.ChartSeries;

/**
 * A chart line as an indicator's input and output series. Its high, low and close are the
 * line's value; values written at an index go to the time of that item.
 */
public class LineAdapter implements IOutputSeries {
    private final ChartSeries line;
    /** The input whose bars the values are calculated for; null for none. */
    private IInputSeries timeline;

    public LineAdapter(ChartSeries line) {
        this.line = line;
    }

    /** The values written go to the times of the bars of the input they are calculated from. */
    public void setTimeline(IInputSeries timeline) {
        this.timeline = timeline;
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
        setValueAt(index, value, index);
    }

    /**
     * A value at an index the line holds replaces that item's; any other goes to the time of the
     * input bar it was calculated for.
     */
    public void setValueAt(int index, double value, int inputIndex) {
        if (index < line.getItemCount()) {
            line.addValue(new Date(line.getTimeAt(index)), value);
        } else if (timeline != null && inputIndex < timeline.getLength()) {
            line.addValue(new Date(timeline.getTime(inputIndex)), value);
        }
    }

    public long getTime(int index) {
        return line.getTimeAt(index);
    }

    /**
     * A line of its own for intermediate values, with the same settings and input.
     */
    public IOutputSeries createIntermediateOutputSeries(String name) {
        LineAdapter intermediate = new LineAdapter(new ChartSeries(name, line.getGraphSettings()));
        intermediate.setTimeline(timeline);
        return intermediate;
    }
}

package cybezo.data.series;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

import solleza.freechartbridge.ChartSeries;

/**
 * Chart lines as one XY dataset: x is an item's time and y its value shown with the line's
 * show ratio; gaps give null.
 */
public class GraphSeriesCollection
extends AbstractXYDataset {
    private final List lines = new ArrayList();

    public void addGraphSeries(ChartSeries line) {
        this.lines.add(line);
        this.fireDatasetChanged();
    }

    public void removeGraphSeries(ChartSeries line) {
        if (this.lines.remove(line)) {
            this.fireDatasetChanged();
        }
    }

    public void removeAllSeries() {
        this.lines.clear();
        this.fireDatasetChanged();
    }

    /**
     * Empties every line but keeps the lines.
     */
    public void reset() {
        for (int i = 0; i < this.lines.size(); ++i) {
            this.getGraphSeries(i).clear();
        }
        this.fireDatasetChanged();
    }

    /**
     * Holds back change events until fireUpdate, while the lines are filled.
     */
    public void prepare() {
        this.setNotify(false);
    }

    /**
     * Sends the held back change event.
     */
    public void fireUpdate() {
        this.setNotify(true);
        this.fireDatasetChanged();
    }

    public ChartSeries getGraphSeries(int index) {
        return (ChartSeries)this.lines.get(index);
    }

    @Override
    public int getSeriesCount() {
        return this.lines.size();
    }

    @Override
    public Comparable getSeriesKey(int index) {
        return this.getGraphSeries(index).getKey();
    }

    @Override
    public int getItemCount(int index) {
        return this.getGraphSeries(index).getItemCount();
    }

    @Override
    public Number getX(int s, int item) {
        return Long.valueOf(this.getGraphSeries(s).getTimeAt(item));
    }

    @Override
    public Number getY(int s, int item) {
        ChartSeries line = this.getGraphSeries(s);
        double value = line.getValueAt(item);
        return value == ChartSeries.GAP ? null : Double.valueOf(value * line.getShowRatio());
    }

    /**
     * Tells the listeners that the lines changed.
     */
    public void fireChanged() {
        this.fireDatasetChanged();
    }
}

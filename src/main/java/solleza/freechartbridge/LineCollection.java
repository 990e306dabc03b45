package solleza.freechartbridge;

import cybezo.data.series.GraphSeriesCollection;

/**
 * The lines of one chart area, with the times of their items. EMPTY stands for an area without
 * lines.
 */
public class LineCollection extends GraphSeriesCollection {
    public static final LineCollection EMPTY = new LineCollection();

    public ChartSeries getLine(int index) {
        return getGraphSeries(index);
    }

    /**
     * Time of the first item of a line, or null without items.
     */
    public Number getFirstItemTime(int index) {
        ChartSeries line = getLine(index);
        return line.getItemCount() == 0 ? null : Long.valueOf(line.getTimeAt(0));
    }

    /**
     * Time of the last item of a line, or null without items.
     */
    public Number getLastItemTime(int index) {
        ChartSeries line = getLine(index);
        return line.getItemCount() == 0 ? null : Long.valueOf(line.getTimeAt(line.getItemCount() - 1));
    }

    /**
     * Time of the first item that holds a value, or null.
     */
    public Number getStartTime(int index) {
        ChartSeries line = getLine(index);
        for (int i = 0; i < line.getItemCount(); i++) {
            if (line.getValueAt(i) != ChartSeries.GAP) {
                return Long.valueOf(line.getTimeAt(i));
            }
        }
        return null;
    }

    /**
     * Time of the last item that holds a value, or null.
     */
    public Number getEndTime(int index) {
        ChartSeries line = getLine(index);
        for (int i = line.getItemCount() - 1; i >= 0; i--) {
            if (line.getValueAt(i) != ChartSeries.GAP) {
                return Long.valueOf(line.getTimeAt(i));
            }
        }
        return null;
    }

    /**
     * The time axis a line is drawn against.
     */
    public solleza.misc.TimeSeriesBase getTimeline(int index) {
        return getLine(index).getDomain();
    }

    /**
     * Drops the items of every line before the given time.
     */
    public void removeBefore(long time) {
        for (int i = 0; i < getSeriesCount(); i++) {
            getLine(i).removeBefore(time);
        }
        fireChanged();
    }

    public void removeAfter(long time) {
        for (int i = 0; i < getSeriesCount(); i++) {
            getLine(i).removeAfter(time);
        }
        fireChanged();
    }

    public void refresh() {
        fireChanged();
    }
}

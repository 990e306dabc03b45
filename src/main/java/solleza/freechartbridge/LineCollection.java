package solleza.freechartbridge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.ib.support.indicator.OutputDescriptor;

import cybezo.data.series.GraphSeriesCollection;

/**
 * The lines of one chart area, with the times of their items. EMPTY stands for an area without
 * lines.
 */
public class LineCollection extends GraphSeriesCollection {
    public static final LineCollection EMPTY = new LineCollection();

    private final Map displayNames = new HashMap();
    private final Map descriptors = new HashMap();
    private final Set overlays = new HashSet();

    /**
     * Adds a line shown under the display name and drawn as the descriptor says.
     */
    public void addSeries(String displayName, ChartSeries line, OutputDescriptor descriptor) {
        displayNames.put(line.getKey(), displayName);
        descriptors.put(line.getKey(), descriptor);
        addGraphSeries(line);
    }

    /**
     * Adds a line drawn over the others, such as an indicator on the prices.
     */
    public void addOverlay(String displayName, ChartSeries line, OutputDescriptor descriptor) {
        overlays.add(line.getKey());
        addSeries(displayName, line, descriptor);
    }

    public String getDisplayName(ChartSeries line) {
        return (String) displayNames.get(line.getKey());
    }

    public OutputDescriptor getDescriptor(ChartSeries line) {
        return (OutputDescriptor) descriptors.get(line.getKey());
    }

    public boolean isOverlay(ChartSeries line) {
        return overlays.contains(line.getKey());
    }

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

    /**
     * Removes the lines with the given key.
     */
    public void removeSeries(String key) {
        for (int i = getSeriesCount() - 1; i >= 0; i--) {
            if (getLine(i).getKey().equals(key)) {
                removeGraphSeries(getLine(i));
            }
        }
        displayNames.remove(key);
        descriptors.remove(key);
        overlays.remove(key);
    }

    public void refresh() {
        fireChanged();
    }
}

package solleza.data;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.general.SeriesChangeEvent;
import org.jfree.data.general.SeriesChangeListener;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.OHLCDataset;

import solleza.PreQueryLengthTracker;

/**
 * The bar series of a chart as one OHLC dataset; each series is known by its display name. x
 * of an item is the end of its bar.
 */
public class BarSeriesCollection extends AbstractXYDataset implements OHLCDataset, SeriesChangeListener {
    private final List series = new ArrayList();
    private final List names = new ArrayList();
    private long period;

    public BarSeriesCollection() {
    }

    /**
     * Adds a series under its display name, or puts it in place of the series of that name.
     */
    public void addSeries(String displayName, HighLowDataSeries s) {
        int index = names.indexOf(displayName);
        if (index >= 0) {
            ((HighLowDataSeries) series.get(index)).removeChangeListener(this);
            series.set(index, s);
        } else {
            names.add(displayName);
            series.add(s);
        }
        s.addChangeListener(this);
        fireDatasetChanged();
    }

    public void addSeries(String displayName, HighLowDataSeriesBidAsk s) {
        addSeries(displayName, (HighLowDataSeries) s);
    }

    public void removeAllSeries() {
        for (int i = 0; i < series.size(); i++) {
            ((HighLowDataSeries) series.get(i)).removeChangeListener(this);
        }
        series.clear();
        names.clear();
        fireDatasetChanged();
    }

    public HighLowDataSeries getSeries(int index) {
        return (HighLowDataSeries) series.get(index);
    }

    public HighLowDataSeries getHighLowSeries(int index) {
        return getSeries(index);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public Comparable getSeriesKey(int index) {
        return (String) names.get(index);
    }

    public int getItemCount(int index) {
        return getSeries(index).getItemCount();
    }

    public long getPeriod() {
        return period;
    }

    /**
     * The time length the chart covers, in milliseconds; each series is given it too.
     */
    public void setPeriod(long period) {
        this.period = period;
        for (int i = 0; i < series.size(); i++) {
            getSeries(i).setPeriod(period);
        }
    }

    public Number getX(int s, int item) {
        return Long.valueOf(getSeries(s).getDataItem(item).getTimeMillis());
    }

    public Number getY(int s, int item) {
        return getClose(s, item);
    }

    public Number getHigh(int s, int item) {
        return Double.valueOf(getHighValue(s, item));
    }

    public double getHighValue(int s, int item) {
        return getSeries(s).getDataItem(item).getHigh();
    }

    public Number getLow(int s, int item) {
        return Double.valueOf(getLowValue(s, item));
    }

    public double getLowValue(int s, int item) {
        return getSeries(s).getDataItem(item).getLow();
    }

    public Number getOpen(int s, int item) {
        return Double.valueOf(getOpenValue(s, item));
    }

    public double getOpenValue(int s, int item) {
        return getSeries(s).getDataItem(item).getOpen();
    }

    public Number getClose(int s, int item) {
        return Double.valueOf(getCloseValue(s, item));
    }

    public double getCloseValue(int s, int item) {
        return getSeries(s).getDataItem(item).getClose();
    }

    public Number getVolume(int s, int item) {
        return Double.valueOf(getVolumeValue(s, item));
    }

    public double getVolumeValue(int s, int item) {
        return getSeries(s).getDataItem(item).getVolume();
    }

    /**
     * Earliest bar start of all series; Long.MAX_VALUE without bars.
     */
    public double getFirstStartTime() {
        return getStartTime(false);
    }

    /**
     * Latest bar end of all series; Long.MIN_VALUE without bars.
     */
    public double getLastEndTime() {
        return getEndTime(false);
    }

    /**
     * Earliest bar start, of the visible series only when visibleOnly is set; Long.MAX_VALUE
     * without bars.
     */
    public double getStartTime(boolean visibleOnly) {
        long time = Long.MAX_VALUE;
        for (int i = 0; i < series.size(); i++) {
            HighLowDataSeries s = getSeries(i);
            if ((visibleOnly && !s.isVisible()) || s.getItemCount() == 0) {
                continue;
            }
            time = Math.min(time, s.getDataItem(0).getStartMillis());
        }
        return time;
    }

    /**
     * Latest bar end, of the visible series only when visibleOnly is set; Long.MIN_VALUE without
     * bars.
     */
    public double getEndTime(boolean visibleOnly) {
        long time = Long.MIN_VALUE;
        for (int i = 0; i < series.size(); i++) {
            HighLowDataSeries s = getSeries(i);
            if ((visibleOnly && !s.isVisible()) || s.getItemCount() == 0) {
                continue;
            }
            time = Math.max(time, s.getDataItem(s.getItemCount() - 1).getTimeMillis());
        }
        return time;
    }

    /**
     * Removes the bars before time, but keeps as many bars before it as the tracker's pre-query
     * length of each series' settings, which indicators on the series need.
     */
    public void removeBefore(long time, PreQueryLengthTracker tracker) {
        for (int i = 0; i < series.size(); i++) {
            HighLowDataSeries s = getSeries(i);
            int keep = (tracker == null || s.getGraphSettings() == null) ? 0 : tracker.getLength(s.getGraphSettings());
            int first = 0;
            while (first < s.getItemCount() && s.getDataItem(first).getStartMillis() < time) {
                first++;
            }
            int from = Math.max(0, first - keep);
            if (from > 0) {
                s.removeBefore(s.getDataItem(from).getStartMillis());
            }
        }
        fireDatasetChanged();
    }

    public void removeAfter(long time) {
        for (int i = 0; i < series.size(); i++) {
            getSeries(i).removeAfter(time);
        }
        fireDatasetChanged();
    }

    public void seriesChanged(SeriesChangeEvent event) {
        fireDatasetChanged();
    }
}

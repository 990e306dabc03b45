package cybezo.data.series;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ib.support.indicator.OutputDescriptor;

import org.jfree.data.general.SeriesChangeEvent;
import org.jfree.data.general.SeriesChangeListener;
import org.jfree.data.xy.AbstractXYDataset;

import solleza.freechartbridge.SeriesSpec;

/**
 * The output series of one chart data set, as an XY dataset: x is the middle of an item's
 * period and y its value. Series are found by key; the data type tells what kind of data the
 * set holds.
 */
public class OutputSeriesDataset
extends AbstractXYDataset
implements SeriesChangeListener {
    private final int dataType;
    private final List series = new ArrayList();

    public OutputSeriesDataset(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void addSeries(String key, SeriesSpec spec, OutputDescriptor outputDescriptor) {
        this.add(this.series.size(), key, spec, outputDescriptor);
    }

    /**
     * Like addSeries, but the new series comes first.
     */
    public void insertSeries(String key, SeriesSpec spec, OutputDescriptor outputDescriptor) {
        this.add(0, key, spec, outputDescriptor);
    }

    private void add(int index, String key, SeriesSpec spec, OutputDescriptor outputDescriptor) {
        HmdsSeries s = new HmdsSeries(key, spec.getName(), outputDescriptor, spec.getOwner(), spec.getSettingsKey(), spec.getRulesKey());
        s.addChangeListener(this);
        this.series.add(index, s);
        this.fireDatasetChanged();
    }

    /**
     * Removes the series with the given key; an unknown key changes nothing.
     */
    public void removeSeries(String key) {
        HmdsSeries s = this.findSeries(key);
        if (s != null) {
            s.removeChangeListener(this);
            this.series.remove(s);
            this.fireDatasetChanged();
        }
    }

    public HmdsSeries findSeries(String key) {
        for (int i = 0; i < this.series.size(); ++i) {
            HmdsSeries s = (HmdsSeries)this.series.get(i);
            if (s.getKey().equals(key)) {
                return s;
            }
        }
        return null;
    }

    public HmdsSeries getSeries(int index) {
        return (HmdsSeries)this.series.get(index);
    }

    public ChartTimeSeries getPeriods(int index) {
        return this.getSeries(index).getPeriods();
    }

    @Override
    public int getSeriesCount() {
        return this.series.size();
    }

    @Override
    public String getSeriesKey(int index) {
        return this.getSeries(index).getKey();
    }

    @Override
    public int getItemCount(int index) {
        return this.getSeries(index).getItemCount();
    }

    @Override
    public Number getX(int s, int item) {
        return Long.valueOf(this.getSeries(s).getTimePeriod(item).getMiddleMillisecond());
    }

    @Override
    public Number getY(int s, int item) {
        return this.getSeries(s).getValue(item);
    }

    /**
     * Empties every series, so they fill again from their source.
     */
    public void reload() {
        for (int i = 0; i < this.series.size(); ++i) {
            this.getSeries(i).clear();
        }
        this.fireDatasetChanged();
    }

    /**
     * Tells the listeners that values changed, so derived values are computed again.
     */
    public void recalculate() {
        this.fireDatasetChanged();
    }

    /**
     * Orders the series by display name.
     */
    public void sort() {
        Collections.sort(this.series, new Comparator() {
            public int compare(Object a, Object b) {
                String na = ((HmdsSeries)a).getName();
                String nb = ((HmdsSeries)b).getName();
                return na == null ? (nb == null ? 0 : -1) : (nb == null ? 1 : na.compareTo(nb));
            }
        });
        this.fireDatasetChanged();
    }

    /**
     * Drops the items whose period ends before the timestamp.
     */
    public void trimBefore(long timestamp) {
        for (int i = 0; i < this.series.size(); ++i) {
            HmdsSeries s = this.getSeries(i);
            int n = 0;
            while (n < s.getItemCount() && s.getTimePeriod(n).getLastMillisecond() < timestamp) {
                ++n;
            }
            if (n > 0) {
                s.delete(0, n - 1);
            }
        }
    }

    /**
     * Drops the items whose period starts after the timestamp.
     */
    public void trimAfter(long timestamp) {
        for (int i = 0; i < this.series.size(); ++i) {
            HmdsSeries s = this.getSeries(i);
            int n = s.getItemCount();
            while (n > 0 && s.getTimePeriod(n - 1).getFirstMillisecond() > timestamp) {
                --n;
            }
            if (n < s.getItemCount()) {
                s.delete(n, s.getItemCount() - 1);
            }
        }
    }

    /**
     * Drops the items that hold no data.
     */
    public void compact() {
        for (int i = 0; i < this.series.size(); ++i) {
            HmdsSeries s = this.getSeries(i);
            for (int j = s.getItemCount() - 1; j >= 0; --j) {
                if (!ChartTimeSeries.isValidItem(s.getDataItem(j))) {
                    s.delete(s.getTimePeriod(j));
                }
            }
        }
    }

    public void seriesChanged(SeriesChangeEvent event) {
        this.fireDatasetChanged();
    }
}

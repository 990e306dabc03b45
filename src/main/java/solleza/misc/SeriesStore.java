/*
 * Interface for keeping a chart's output series under SeriesKey values: addData stores an entry
 * with its filter, spec and output descriptor, removeItem drops one for a graph key, and
 * getSeriesInfo looks entries up by an array of keys.
 */
package solleza.misc;

import java.util.List;

import com.ib.chart.charting.ChartModel;
import com.ib.support.indicator.OutputDescriptor;

import belvalio.chart.GraphKey;

import solleza.freechartbridge.Filter;
import solleza.freechartbridge.SeriesSpec;

/**
 * Keeps the output series of a chart by series key.
 */
public interface SeriesStore {

    void addData(SeriesKey key, Filter filter, int type, String type2, SeriesSpec spec, OutputDescriptor outputDescriptor, boolean bl);

    void removeItem(SeriesKey key, GraphKey graphKey);

    List getSeriesInfo(SeriesKey[] keyArray);

    void reloadAll();

    void recalculateAll();

    void sortAll();

    void trimBefore(long timestamp);

    void compactAll();

    void trimAfter(long timestamp);

    int getEntryCount();

    void clearAll();

    void forEachSeries(ChartModel model);
}

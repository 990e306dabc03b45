/*
 * Keeps one OutputSeriesDataset per series key, indexed by the key's id, together with the Filter
 * given when that entry was first created. addData creates entries on demand, and removeItem drops
 * an entry once its last series is gone. The bulk methods forward reload, recalculate, sort, trim
 * and compact calls to each registered data set, and forEachSeries hands each data set to a
 * ChartModel.
 */
package cybezo.data.series;

import com.ib.chart.charting.ChartModel;
import com.ib.support.indicator.OutputDescriptor;

import solleza.freechartbridge.Filter;
import solleza.freechartbridge.SeriesSpec;
import solleza.misc.SeriesKey;
import solleza.misc.SeriesStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import belvalio.chart.GraphKey;

public class SeriesRegistry implements SeriesStore {
    /**
     * Maps SeriesKey.getId() to SeriesEntry, so two SeriesKey objects with equal ids share one
     * entry.
     */
    private final Map seriesByKey = new HashMap();

    /**
     * Filter and dataType matter only on the first call for an id. Later calls return the existing
     * data set even when they pass different values.
     */
    private OutputSeriesDataset getSeries(SeriesKey key, Filter filter, int dataType) {
        SeriesEntry entry = this.getEntry(key);
        if (ChartTimeSeries.guard == 0 && entry == null) {
            entry = new SeriesEntry(filter, new OutputSeriesDataset(dataType));
            this.putEntry(key, entry);
        }
        return entry.getSeries();
    }

    private SeriesEntry getEntry(SeriesKey key) {
        return (SeriesEntry)this.seriesByKey.get(key.getId());
    }

    private void putEntry(SeriesKey key, SeriesEntry entry) {
        this.seriesByKey.put(key.getId(), entry);
    }

    private void removeEntry(SeriesKey key) {
        this.seriesByKey.remove(new String(key.getId()));
    }

    /**
     * insert picks insertSeries over addSeries on the key's data set. type is used only when the entry
     * has to be created here.
     */
    public void addData(SeriesKey key, Filter filter, int type, String seriesKey, SeriesSpec spec, OutputDescriptor outputDescriptor, boolean insert) {
        int n = ChartTimeSeries.guard;
        OutputSeriesDataset dataset = this.getSeries(key, filter, type);
        if (n == 0 && insert) {
            dataset.insertSeries(seriesKey, spec, outputDescriptor);
            return;
        }
        dataset.addSeries(seriesKey, spec, outputDescriptor);
    }

    /**
     * Removes the series with graphKey's id and drops the whole entry once no series remain, so an
     * empty data set is never left registered. Unknown keys and already empty entries are a no-op.
     */
    public void removeItem(SeriesKey key, GraphKey graphKey) {
        int n = ChartTimeSeries.guard;
        SeriesEntry entry = this.getEntry(key);
        if (n == 0) {
            if (entry == null) {
                return;
            }
        }
        int seriesCount = entry.getSeries().getSeriesCount();
        if (n == 0) {
            if (seriesCount <= 0) {
                return;
            }
            entry.getSeries().removeSeries(graphKey.getId());
            seriesCount = entry.getSeries().getSeriesCount();
        }
        if (seriesCount == 0) {
            this.removeEntry(key);
        }
    }

    /**
     * Returns one SeriesInfo for each key that has an entry, in the array's order. Keys without an
     * entry are skipped, and a key repeated in the array yields repeated SeriesInfo objects. An
     * empty array gives an empty list.
     */
    public List getSeriesInfo(SeriesKey[] keyArray) {
        int n = ChartTimeSeries.guard;
        ArrayList<SeriesInfo> arrayList = new ArrayList<SeriesInfo>();
        SeriesKey[] seriesKeyArray = keyArray;
        int n2 = keyArray.length;
        int n3 = 0;
        while (n3 < n2) {
            SeriesKey key;
            SeriesEntry seriesEntry = this.getEntry(key = seriesKeyArray[n3]);
            if (n != 0) return arrayList;
            if (seriesEntry != null) {
                arrayList.add(new SeriesInfo(seriesEntry.getFilter(), seriesEntry.getSeries()));
            }
            ++n3;
            if (n == 0) continue;
            return arrayList;
        }
        return arrayList;
    }

    /**
     * Like the other bulk methods below, visits entries in HashMap order, which is unspecified, so
     * no data set can rely on being processed before another.
     */
    public void reloadAll() {
        Collection collection = this.seriesByKey.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            s.getSeries().reload();
            if (ChartTimeSeries.guard == 0) continue;
            return;
        }
    }

    public void recalculateAll() {
        Collection collection = this.seriesByKey.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            s.getSeries().recalculate();
            if (ChartTimeSeries.guard == 0) continue;
            return;
        }
    }

    public void sortAll() {
        Collection collection = this.seriesByKey.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            s.getSeries().sort();
            if (ChartTimeSeries.guard == 0) continue;
            return;
        }
    }

    /**
     * Each data set gets the same timestamp, and entries stay registered whatever trimming leaves
     * in them.
     */
    public void trimBefore(long timestamp) {
        Collection collection = this.seriesByKey.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            s.getSeries().trimBefore(timestamp);
            if (ChartTimeSeries.guard == 0) continue;
            return;
        }
    }

    public void compactAll() {
        Collection collection = this.seriesByKey.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            s.getSeries().compact();
            if (ChartTimeSeries.guard == 0) continue;
            return;
        }
    }

    public void trimAfter(long timestamp) {
        Collection collection = this.seriesByKey.values();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            s.getSeries().trimAfter(timestamp);
            if (ChartTimeSeries.guard == 0) continue;
            return;
        }
    }

    /**
     * Counts registered keys, not series; one entry can hold several series.
     */
    public int getEntryCount() {
        return this.seriesByKey.size();
    }

    /**
     * Drops every entry without calling anything on the data sets themselves.
     */
    public void clearAll() {
        this.seriesByKey.clear();
    }

    /**
     * Registers each data set with the model once; the model is not cleared first.
     */
    public void forEachSeries(ChartModel model) {
        Iterator iterator = this.seriesByKey.values().iterator();
        while (iterator.hasNext()) {
            SeriesEntry s = (SeriesEntry)iterator.next();
            model.register(s.getSeries());
            if (ChartTimeSeries.guard == 0) continue;
            break;
        }
    }
}

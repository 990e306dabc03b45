package solleza.freechartbridge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import belvalio.chart.TwsGraphSettings;

import solleza.calculators.Sample;
import solleza.misc.TimeSeriesBase;

/**
 * One line of a chart: values at times, kept in time order, with one value per time; in tick
 * mode each point is kept, so several ticks may share a time. A gap is
 * a time whose value is Double.MAX_VALUE; it keeps the time on the axis without drawing a
 * point. A point may carry a volume.
 */
public class ChartSeries implements ChartGraph, ChartBridge {
    public static final double GAP = Double.MAX_VALUE;

    private final String name;
    private final TwsGraphSettings graphSettings;
    private final List times = new ArrayList();
    private final List values = new ArrayList();
    private final List volumes = new ArrayList();
    private TimeSeriesBase domain;
    private ChartSeries[] linked = new ChartSeries[0];
    private boolean visible = true;
    private boolean auxVisible;
    private boolean enabled = true;
    private double showRatio = 1.0;
    private boolean tickMode;

    public ChartSeries(String name, TwsGraphSettings graphSettings) {
        this.name = name;
        this.graphSettings = graphSettings;
    }

    public String getName() {
        return name;
    }

    /**
     * The series is known by its name.
     */
    public String getKey() {
        return name;
    }

    public TwsGraphSettings getGraphSettings() {
        return graphSettings;
    }

    public TwsGraphSettings getSettings() {
        return graphSettings;
    }

    /**
     * The time axis the series is drawn against.
     */
    public TimeSeriesBase getDomain() {
        return domain;
    }

    public void setDomain(TimeSeriesBase domain) {
        this.domain = domain;
    }

    public synchronized int getItemCount() {
        return times.size();
    }

    public synchronized long getTimeAt(int index) {
        return ((Long) times.get(index)).longValue();
    }

    public synchronized double getValueAt(int index) {
        return ((Double) values.get(index)).doubleValue();
    }

    public synchronized double getVolumeAt(int index) {
        return ((Double) volumes.get(index)).doubleValue();
    }

    /**
     * The value at the last time not after the given one; Double.MAX_VALUE before the first.
     */
    public synchronized double getValueAt(long time) {
        int index = indexAtOrBefore(time);
        return index < 0 ? GAP : getValueAt(index);
    }

    /**
     * The value at exactly the given time, or a missing sample.
     */
    public synchronized Sample getSampleAt(long time) {
        int index = find(time);
        return new Sample(time, index < 0 ? Sample.MISSING : getValueAt(index));
    }

    public void add(Date date, double value) {
        put(date.getTime(), value, 0.0);
    }

    public void add(Date date, int value) {
        put(date.getTime(), value, 0.0);
    }

    public void addValue(Date date, double value) {
        put(date.getTime(), value, 0.0);
    }

    public void addValue(Date date, int value) {
        put(date.getTime(), value, 0.0);
    }

    public void addPoint(Date date, double value) {
        put(date.getTime(), value, 0.0);
    }

    /**
     * A point with the volume traded at it. With accumulate set, the volume is added to the
     * volume already at that time, and the value is kept when the point is a gap.
     */
    public synchronized void addPointWithVolume(Date date, double value, double volume, boolean accumulate) {
        long time = date.getTime();
        int index = find(time);
        if (accumulate && index >= 0) {
            volume += getVolumeAt(index);
            if (value == GAP) {
                value = getValueAt(index);
            }
        }
        put(time, value, volume);
    }

    public void addEmpty(Date date) {
        put(date.getTime(), GAP, 0.0);
    }

    public void addGap(Date date) {
        put(date.getTime(), GAP, 0.0);
    }

    /**
     * Puts the time on the axis; a value already there stays.
     */
    public synchronized void addTime(Date date) {
        if (find(date.getTime()) < 0) {
            put(date.getTime(), GAP, 0.0);
        }
    }

    /**
     * Drops the items before the given time.
     */
    public synchronized void removeBefore(long time) {
        while (!times.isEmpty() && getTimeAt(0) < time) {
            times.remove(0);
            values.remove(0);
            volumes.remove(0);
        }
    }

    /**
     * Drops the items after the given time.
     */
    public synchronized void removeAfter(long time) {
        while (!times.isEmpty() && getTimeAt(times.size() - 1) > time) {
            int last = times.size() - 1;
            times.remove(last);
            values.remove(last);
            volumes.remove(last);
        }
    }

    public synchronized void clear() {
        times.clear();
        values.clear();
        volumes.clear();
    }

    /**
     * Drops the values and the links; the series is not used afterwards.
     */
    public synchronized void dispose() {
        clear();
        linked = new ChartSeries[0];
        domain = null;
    }

    private synchronized void put(long time, double value, double volume) {
        int index = find(time);
        if (index >= 0 && tickMode) {
            // The tick goes after those already at its time.
            while (index < times.size() && getTimeAt(index) == time) {
                index++;
            }
            index = -index - 1;
        }
        if (index >= 0) {
            values.set(index, Double.valueOf(value));
            volumes.set(index, Double.valueOf(volume));
            return;
        }
        int at = -index - 1;
        times.add(at, Long.valueOf(time));
        values.add(at, Double.valueOf(value));
        volumes.add(at, Double.valueOf(volume));
    }

    /**
     * Binary search of the times: the index, or -(insertion point) - 1.
     */
    private int find(long time) {
        int lo = 0;
        int hi = times.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long t = ((Long) times.get(mid)).longValue();
            if (t < time) {
                lo = mid + 1;
            } else if (t > time) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return -(lo + 1);
    }

    private int indexAtOrBefore(long time) {
        int index = find(time);
        return index >= 0 ? index : -index - 2;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Showing or hiding a series does the same to the series linked to it.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        for (int i = 0; i < linked.length; i++) {
            linked[i].setVisible(visible);
        }
    }

    public boolean isAuxVisible() {
        return auxVisible;
    }

    public void setAuxVisible(boolean auxVisible) {
        this.auxVisible = auxVisible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A series can stand for the chart's times while it is shown and holds a real value.
     */
    public synchronized boolean isEligible() {
        if (!visible) {
            return false;
        }
        for (int i = 0; i < values.size(); i++) {
            if (((Double) values.get(i)).doubleValue() != GAP) {
                return true;
            }
        }
        return false;
    }

    public boolean isTickMode() {
        return tickMode;
    }

    /**
     * In tick mode a point at a time already held is added after it instead of replacing it.
     */
    public void setTickMode(boolean tickMode) {
        this.tickMode = tickMode;
    }

    public ChartSeries[] getLinked() {
        return linked;
    }

    public void setLinked(ChartSeries[] linked) {
        this.linked = linked == null ? new ChartSeries[0] : linked;
    }

    /**
     * Factor the values are shown with, to compare the series with the primary one.
     */
    public double getShowRatio() {
        return showRatio;
    }

    public void setShowRatio(double showRatio) {
        this.showRatio = showRatio;
    }

    @Override
    public String toString() {
        return "ChartSeries[" + name + ", " + getItemCount() + "]";
    }
}

package solleza.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jfree.data.general.Series;

import belvalio.chart.TwsGraphSettings;

import cybezo.data.series.SeriesData;

import solleza.misc.TimeSeriesBase;

import solleza.freechartbridge.SeriesFactory;

/**
 * The bars of one chart series, kept in time order. A crosshair highlight marks one price and a
 * span of time around one bar.
 */
public class HighLowDataSeries extends Series implements SeriesData, TimeSeriesBase {
    private static final Comparator BY_TIME = new Comparator() {
        public int compare(Object a, Object b) {
            long ta = ((HighLowDataItem) a).getStartMillis();
            long tb = ((HighLowDataItem) b).getStartMillis();
            return ta < tb ? -1 : (ta == tb ? 0 : 1);
        }
    };

    private final BarSeriesCollection owner;
    private final int ownerId;
    private final TwsGraphSettings graphSettings;
    private final String name;
    private final SeriesFactory factory;
    private final List items = new ArrayList();
    private long period;
    private long barLength;
    private boolean visible = true;
    private String footnote;
    private long openTime;
    private long closeTime;
    private boolean highlighted;
    private double highlightValue;
    private long highlightStart;
    private long highlightEnd;

    public HighLowDataSeries(BarSeriesCollection owner, int ownerId, TwsGraphSettings graphSettings, String name,
            long period, long barLength, SeriesFactory factory) {
        super(name);
        this.owner = owner;
        this.ownerId = ownerId;
        this.graphSettings = graphSettings;
        this.name = name;
        this.period = period;
        this.barLength = barLength;
        this.factory = factory;
    }

    @Override
    public String getKey() {
        return name;
    }

    public String getName() {
        return name;
    }

    public BarSeriesCollection getOwner() {
        return owner;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public TwsGraphSettings getGraphSettings() {
        return graphSettings;
    }

    public SeriesFactory getFactory() {
        return factory;
    }

    /**
     * A remark shown with the chart title, or null.
     */
    public String getFootnote() {
        return footnote;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public long getPeriod() {
        return period;
    }

    /**
     * The time length the series covers, in milliseconds.
     */
    public void setPeriod(long period) {
        this.period = period;
    }

    public long getBarLength() {
        return barLength;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            fireSeriesChanged();
        }
    }

    @Override
    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized HighLowDataItem getDataItem(int index) {
        return (HighLowDataItem) items.get(index);
    }

    /**
     * Adds a bar, or replaces the bar of the same start time, keeping the bars in time order.
     */
    public void add(HighLowDataItem item) {
        synchronized (this) {
            int index = Collections.binarySearch(items, item, BY_TIME);
            if (index >= 0) {
                items.set(index, item);
            } else {
                items.add(-index - 1, item);
            }
        }
        fireSeriesChanged();
    }

    public synchronized void clear() {
        items.clear();
    }

    /**
     * Removes the bars that start before the given time.
     */
    public synchronized void removeBefore(long time) {
        while (!items.isEmpty() && ((HighLowDataItem) items.get(0)).getStartMillis() < time) {
            items.remove(0);
        }
    }

    /**
     * Removes the bars that start after the given time.
     */
    public synchronized void removeAfter(long time) {
        while (!items.isEmpty() && ((HighLowDataItem) items.get(items.size() - 1)).getStartMillis() > time) {
            items.remove(items.size() - 1);
        }
    }

    /**
     * Puts the bars in time order before they are read in bulk.
     */
    public synchronized void prepare() {
        Collections.sort(items, BY_TIME);
    }

    /**
     * Tells the listeners the bars changed.
     */
    public void refresh() {
        fireSeriesChanged();
    }

    /**
     * End of the last bar; Long.MIN_VALUE without bars.
     */
    public synchronized long getLastTime() {
        return items.isEmpty() ? Long.MIN_VALUE : ((HighLowDataItem) items.get(items.size() - 1)).getTimeMillis();
    }

    /**
     * Start of the first bar after the given time that opens a session: the first bar, or a bar
     * that starts more than one bar length after the end of the bar before it. Null if none.
     */
    public synchronized Long getNextOpen(long time) {
        for (int i = 0; i < items.size(); i++) {
            HighLowDataItem item = (HighLowDataItem) items.get(i);
            boolean opens = i == 0
                    || item.getStartMillis() - ((HighLowDataItem) items.get(i - 1)).getTimeMillis() > barLength;
            if (opens && item.getStartMillis() > time) {
                return Long.valueOf(item.getStartMillis());
            }
        }
        return null;
    }

    /**
     * Close of the last bar that starts at or before the time; Double.MAX_VALUE before the first.
     */
    public synchronized double getValueAt(long time) {
        double value = Double.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            HighLowDataItem item = (HighLowDataItem) items.get(i);
            if (item.getStartMillis() > time) {
                break;
            }
            value = item.getClose();
        }
        return value;
    }

    public synchronized boolean hasQuote() {
        return !items.isEmpty();
    }

    /**
     * The bars of a query are complete: they are put in order and the listeners told.
     */
    public void onEndOfQuery() {
        prepare();
        refresh();
    }

    public void setBarTimes(long openTime, long closeTime) {
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public void clearOpenTime() {
        openTime = 0L;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    /**
     * Whole bar lengths in the given milliseconds; the milliseconds themselves without a bar
     * length.
     */
    public long toPeriodCount(long millis) {
        return barLength > 0L ? millis / barLength : millis;
    }

    public boolean isUpItem(HighLowDataItem item) {
        return item.isUp();
    }

    /**
     * Index of the bar whose time is nearest to the given time, -1 without bars.
     */
    public synchronized int indexNear(long time) {
        int best = -1;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            HighLowDataItem item = (HighLowDataItem) items.get(i);
            long start = item.getStartMillis();
            long end = item.getTimeMillis();
            long distance = time < start ? start - time : (time > end ? time - end : 0L);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /**
     * Of the open, high, low and close of the bar nearest in time, the one nearest to value;
     * value itself without bars.
     */
    public double snapValue(long time, double value) {
        HighLowDataItem item;
        synchronized (this) {
            int index = indexNear(time);
            if (index < 0) {
                return value;
            }
            item = (HighLowDataItem) items.get(index);
        }
        double[] prices = { item.getOpen(), item.getHigh(), item.getLow(), item.getClose() };
        double best = prices[0];
        for (int i = 1; i < prices.length; i++) {
            if (Math.abs(prices[i] - value) < Math.abs(best - value)) {
                best = prices[i];
            }
        }
        return best;
    }

    public void setHighlightValue(double value) {
        highlightValue = value;
        highlighted = true;
    }

    /**
     * Highlights the bar nearest to time, widened on each side by the given fraction of the bar
     * length.
     */
    public void setHighlightTime(long time, double fraction) {
        synchronized (this) {
            int index = indexNear(time);
            if (index < 0) {
                return;
            }
            HighLowDataItem item = (HighLowDataItem) items.get(index);
            long margin = (long) (barLength * fraction);
            highlightStart = item.getStartMillis() - margin;
            highlightEnd = item.getTimeMillis() + margin;
        }
        highlighted = true;
        fireSeriesChanged();
    }

    public void clearHighlight() {
        if (highlighted) {
            highlighted = false;
            highlightStart = 0L;
            highlightEnd = 0L;
            fireSeriesChanged();
        }
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public double getHighlightValue() {
        return highlightValue;
    }

    public long getHighlightStart() {
        return highlightStart;
    }

    public long getHighlightEnd() {
        return highlightEnd;
    }
}

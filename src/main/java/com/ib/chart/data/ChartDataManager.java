package com.ib.chart.data;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.data.ChartHistoryData;

import jclient.AppContext;

import solleza.ChartContext;
import solleza.ChartOwner;
import solleza.HmdsDataManager;
import solleza.HmdsListener;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.SeriesFactory;

import com.ib.chart.charting.axis.TimeAxisModel;
import com.ib.chart.charting.axis.ValueAxis;

/**
 * The data manager of one chart panel: the historical data manager of the chart's settings, with
 * the chart's time axis and visible range, and the state the panel asks about while it queries,
 * scrolls and reports on the data (no data for the period, primary closed, crosshair on).
 */
public class ChartDataManager extends HmdsDataManager {
    private final TimeAxisModel timeAxis;
    private final ValueAxis valueAxis;
    private final Set chartListeners = new HashSet();
    private boolean autoScroll;
    private boolean noData;
    private boolean crosshairActive;
    private boolean volumeVisible;
    private String portfolio;

    public ChartDataManager(AppContext connection, ChartHistoryData dataSource, TwsChartSettings settings, TimeAxisModel timeAxis, ValueAxis valueAxis) {
        super(connection, dataSource, settings, new SeriesFactory());
        // A chart panel's bars come from the server: its primary series is the first bar series.
        setLive(true);
        this.timeAxis = timeAxis;
        this.valueAxis = valueAxis;
        this.volumeVisible = settings != null && settings.isVolumeVisible();
    }

    /**
     * The series model of the chart's data context shows the same settings, as the chart's
     * settings controller reads them from there.
     */
    public void setChartSettings(TwsChartSettings chartSettings) {
        super.setChartSettings(chartSettings);
        if (dataSource != null) {
            ChartContext.getModel(dataSource).setChartSettings(chartSettings);
        }
    }

    public TwsChartSettings getSettings() {
        return getChartSettings();
    }

    /**
     * The query manager that holds the chart's pending queries.
     */
    public ChartOwner getChartOwner() {
        return getQueryManager();
    }

    public void addChartListener(HmdsListener listener) {
        chartListeners.add(listener);
    }

    public void removeChartListener(HmdsListener listener) {
        chartListeners.remove(listener);
    }

    /**
     * After a reconnect the chart's graphs are queried again.
     */
    public void onReconnected() {
        if (getQueryManager() != null) {
            getQueryManager().resubscribe();
        }
    }

    /**
     * Whether the key is the contract id of the chart's primary graph, or the name of its series
     * (as a query of the graph reports it).
     */
    public boolean isPrimaryKey(String key) {
        TwsGraphSettings primary = getChartSettings().getPrimaryGraph();
        return key != null && primary != null && (key.equals(primary.getConid()) || isPrimary(key));
    }

    /**
     * Bars of a day or longer are stamped in GMT, at midnight of their day.
     */
    public boolean isGmtTime() {
        return getPeriodMillis() >= 86400000L;
    }

    public void setPortfolio(String portfolio) {
        this.portfolio = portfolio;
    }

    /**
     * Live data of the graph that keeps coming through the five-second updates, so no refill
     * query is needed for it.
     */
    public boolean isStreaming(TwsGraphSettings graph) {
        return isStreaming() && usesFiveSecUpdate(graph);
    }

    /**
     * Resets the limits and the series for a new query, as on a new trading day.
     */
    public void resetSeries() {
        reset();
    }

    /**
     * Stops the updaters that append live bars.
     */
    public void clearBars() {
        clearBarUpdaters();
    }

    public void clearSeries() {
        getDatasetHolder().clearSeries();
    }

    /**
     * Clears the series and queries every graph again.
     */
    public void reloadSeries() {
        reinitialize(false);
    }

    /**
     * Restarts the query from the start; a no-data mark of the last query is dropped.
     */
    public void resetQuery() {
        noData = false;
        restart();
    }

    /**
     * Drops the queries that are pending or queued.
     */
    public void cancelQueries() {
        if (getQueryManager() != null) {
            getQueryManager().clear();
        }
    }

    /** The length of one bar in seconds; 0 while the chart has no bar size. */
    public long getBarSizeSeconds() {
        return getChartSettings().getBarInterval();
    }

    public long getUpdateIntervalSeconds() {
        return getRefreshSeconds();
    }

    public boolean hasPendingQueries() {
        return getQueryManager() != null && getQueryManager().hasPendingQueries();
    }

    public boolean hasData() {
        if (hasSeriesData()) {
            return true;
        }
        HighLowDataSeries primary = getPrimarySeries();
        return primary != null && primary.getItemCount() > 0;
    }

    public void markNoData() {
        noData = true;
    }

    /**
     * No data came for the period the chart was set to (from a start to an end time): marked so,
     * or every query is done and nothing came. A chart of a period back from now has no such period.
     */
    public boolean hasNoDataForPeriod() {
        if (getChartSettings().getStartTime() == null || getChartSettings().getEndTime() == null) {
            return false;
        }
        return noData || (!hasPendingWork() && !hasData());
    }

    /**
     * Data came, but it starts after the start of the requested range.
     */
    public boolean hasNoDataPrior() {
        long rangeStart = getChartSettings().getRangeStart();
        return hasData() && rangeStart != Long.MAX_VALUE && getEarliestDataTime() > rangeStart;
    }

    /** The time of the first bar, as getDataEnd is the time of the last. */
    public long getEarliestDataTime() {
        return getCurrentEndTime();
    }

    public long getLastBarTime() {
        return getMaxTime();
    }

    public long getDataEnd() {
        return getMaxTime();
    }

    public boolean isPrimaryClosed() {
        return isPastClose();
    }

    public long getCloseTime() {
        return getMaxClose();
    }

    public boolean isCrosshairActive() {
        return crosshairActive;
    }

    public void setCrosshairActive(boolean crosshairActive) {
        this.crosshairActive = crosshairActive;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * The visible range can move forward when it does not follow the data end by itself and ends
     * before it.
     */
    public boolean canScrollForward() {
        return !autoScroll && valueAxis.getDomainUpperMillis() < getDataEnd();
    }

    /**
     * The start of the visible range, 0 while none is set.
     */
    public long getViewStart() {
        return valueAxis.getDomainLowerMillis();
    }

    /**
     * Sets the visible range; the time axis follows when the range is not empty.
     */
    public void setRange(long min, long max) {
        valueAxis.setRange(min, max);
        if (max > min) {
            timeAxis.getDateAxis().setRange(min, max);
        }
    }

    public void setVolumeVisible(boolean volumeVisible) {
        this.volumeVisible = volumeVisible;
        fireUpdate();
    }

    public void setRegularTradingHours(boolean regularTradingHours) {
        getChartSettings().setRthOnly(regularTradingHours);
    }

    public void prepareSeries() {
        refreshPrimarySeries();
    }

    /**
     * The overlays are lines of the price plot, so its lines are refreshed.
     */
    public void prepareOverlays() {
        getPrimaryLines().refresh();
    }

    public void prepareStudies() {
        processIndicators();
    }

    public void fireDataChanged() {
        fireUpdate();
    }

    /**
     * The time between two domain values that no bar of the primary series covers (the closed
     * hours between them); 0 without bars.
     */
    public double distance(long from, long to) {
        HighLowDataSeries series = getPrimarySeries();
        if (series == null || to <= from) {
            return 0.0;
        }
        long covered = 0L;
        for (int i = 0; i < series.getItemCount(); i++) {
            HighLowDataItem item = series.getDataItem(i);
            long start = Math.max(from, item.getStartMillis());
            long end = Math.min(to, item.getTimeMillis());
            if (end > start) {
                covered += end - start;
            }
        }
        return (double) (to - from - covered);
    }

    /**
     * The domain value at which an event of the given time stands: the end of the primary bar
     * nearest to it, the time itself without bars.
     */
    public double getIndexForTime(long time) {
        HighLowDataSeries series = getPrimarySeries();
        int index = series == null ? -1 : series.indexNear(time);
        return index < 0 ? (double) time : (double) series.getDataItem(index).getTimeMillis();
    }

    /**
     * The range axis of the price plot that the price scale with the id is drawn against: the
     * first scale is the price axis (0), the others are drawn on the second axis (1) when a graph
     * has one.
     */
    public int toRangeAxisIndex(int axisId) {
        if (axisId <= 0) {
            return 0;
        }
        for (Iterator it = getChartSettings().getGraphMap().values().iterator(); it.hasNext();) {
            if (((TwsGraphSettings) it.next()).getAxisSelection() == TwsGraphSettings.AxisSelection.DUAL) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Stops the data and the queries for good; the chart's listeners are dropped.
     */
    public void dispose() {
        stop();
        if (getQueryManager() != null) {
            getQueryManager().release();
        }
        chartListeners.clear();
    }
}

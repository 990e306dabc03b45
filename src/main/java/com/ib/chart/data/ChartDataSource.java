package com.ib.chart.data;

import java.util.Date;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.data.ChartHistoryData;
import cybezo.data.series.OutputSeriesDataset;
import cybezo.data.series.ChartTimeSeries;

import jclient.AppContext;

import solleza.freechartbridge.ChartSeries;
import solleza.freechartbridge.LineCollection;
import solleza.freechartbridge.SeriesSpec;
import solleza.settings.GraphStyle;

import com.ib.chart.charting.axis.TimeAxisModel;
import com.ib.chart.charting.axis.ValueAxis;
import com.ib.chart.charting.tooltip.ItemTooltipBuilder;

/**
 * The data manager of a chart panel as its tooltips read it: whether the chart has a main graph
 * and how that graph is drawn, and the overlay series that the tooltip lists beside the item.
 */
public class ChartDataSource extends ChartDataManager {
    /** The data type of the overlay data set: output series of the chart's overlays. */
    public static final int OVERLAY_DATA = 0;

    private final OutputSeriesDataset overlays = new OutputSeriesDataset(OVERLAY_DATA);

    public ChartDataSource(AppContext connection, ChartHistoryData dataSource, TwsChartSettings settings, TimeAxisModel timeAxis, ValueAxis valueAxis) {
        super(connection, dataSource, settings, timeAxis, valueAxis);
    }

    /**
     * @return true when the chart has a main graph, whose items get a tooltip of their own
     */
    public boolean hasMainChart() {
        return getChartSettings() != null && getChartSettings().getPrimaryGraph() != null;
    }

    /**
     * @return true when the main graph is drawn as a line, so its items are values of the series
     *         rather than bars
     */
    public boolean isDrawnAsLine() {
        return getChartSettings() != null && getChartSettings().getStyle() == GraphStyle.LINE;
    }

    /**
     * @return true when the overlay data set holds a series
     */
    public boolean hasOverlays() {
        return overlays.getSeriesCount() > 0;
    }

    /**
     * @return the output series of the chart's overlays, as the last prepareOverlays built them
     */
    public OutputSeriesDataset getOverlayDataset() {
        return overlays;
    }

    /**
     * The overlay data set is built again from the overlay lines of the price plot, once these
     * are refreshed.
     */
    public void prepareOverlays() {
        super.prepareOverlays();
        buildOverlays();
    }

    /**
     * One series per overlay line, keyed and named as the line, holding a value per bar period.
     * The line's graph settings are registered under the line's key, which the tooltips look
     * them up by.
     */
    private void buildOverlays() {
        while (overlays.getSeriesCount() > 0) {
            overlays.removeSeries(overlays.getSeriesKey(0));
        }
        LineCollection lines = getPrimaryLines();
        for (int i = 0; i < lines.getSeriesCount(); i++) {
            ChartSeries line = lines.getLine(i);
            TwsGraphSettings gs = line.getGraphSettings();
            if (!lines.isOverlay(line) || gs == null) {
                continue;
            }
            String key = line.getKey();
            ItemTooltipBuilder.settingsMap().put(key, gs);
            overlays.addSeries(key, new SeriesSpec(lines.getDisplayName(line), gs.getInstrument(getClient()), key, key), lines.getDescriptor(line));
            ChartTimeSeries periods = overlays.findSeries(key).getPeriods();
            for (int j = 0; j < line.getItemCount(); j++) {
                double value = line.getValueAt(j);
                if (value != ChartSeries.GAP && !Double.isNaN(value)) {
                    periods.addOrUpdate(periodAt(line.getTimeAt(j)), Double.valueOf(value), null, null);
                }
            }
        }
    }

    /** The period of the chart's bar size that holds the time. */
    private RegularTimePeriod periodAt(long time) {
        long period = getPeriodMillis();
        Date date = new Date(time);
        if (period >= 86400000L) {
            return new Day(date);
        }
        if (period >= 3600000L) {
            return new Hour(date);
        }
        return period >= 60000L ? new Minute(date) : new Second(date);
    }
}

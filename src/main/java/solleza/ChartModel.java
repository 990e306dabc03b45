package solleza;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import belvalio.chart.TwsChartSettings;

/**
 * The series of one chart by name: the chart lines, overlays and bar series, with the combo
 * versions of each that are built once all legs of a combo have data. The mode picks whether
 * the base bar series or the plain ones are shown.
 */
public class ChartModel {
    /** Shows the plain bar series. */
    public static final int MODE_PLAIN = 0;
    /** Shows the base bar series. */
    public static final int MODE_BASE = 1;

    private final Map charts = new HashMap();
    private final Map overlays = new HashMap();
    private final Map comboCharts = new HashMap();
    private final Map series = new HashMap();
    private final Map baseSeries = new HashMap();
    private final Map comboSeries = new HashMap();
    private final Map indicatorSeries = new HashMap();
    private final Set readyCombos = new HashSet();
    private TwsChartSettings chartSettings;
    private int mode = MODE_PLAIN;

    public TwsChartSettings getChartSettings() {
        return chartSettings;
    }

    public void setChartSettings(TwsChartSettings chartSettings) {
        this.chartSettings = chartSettings;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Map getCharts() {
        return charts;
    }

    public Map getOverlays() {
        return overlays;
    }

    public Map getComboCharts() {
        return comboCharts;
    }

    public Map getSeries() {
        return series;
    }

    public Map getBaseSeries() {
        return baseSeries;
    }

    public Map getComboSeries() {
        return comboSeries;
    }

    /**
     * The bar series indicators read, by their base-prefixed key.
     */
    public Map getIndicatorSeries() {
        return indicatorSeries;
    }

    /**
     * True once every leg of the named combo has data.
     */
    public synchronized boolean isComboReady(String name) {
        return readyCombos.contains(name);
    }

    public synchronized void setComboReady(String name, boolean ready) {
        if (ready) {
            readyCombos.add(name);
        } else {
            readyCombos.remove(name);
        }
    }

    public synchronized void clear() {
        charts.clear();
        overlays.clear();
        comboCharts.clear();
        series.clear();
        baseSeries.clear();
        comboSeries.clear();
        indicatorSeries.clear();
        readyCombos.clear();
    }
}

package belvalio.chart;

import java.util.Iterator;
import java.util.Set;

import jfix.InstrumentType;

import jutils.DateTime;
import jutils.TwsCalendar;

import mivalia.DontObfuscate;

import solleza.settings.Filter;
import solleza.settings.TimePeriod;

/**
 * The persisted settings of one chart: its graphs by GraphKey (the first is the primary graph),
 * the markers and annotations placed on it, the data removed or replaced in its bars, its time
 * period and range, the bounds of its value axes and its display flags.
 */
public class TwsChartSettings implements DontObfuscate {
    private String m_name;
    private String m_label;
    private TwsGraphSettingsMap m_graphs = new TwsGraphSettingsMap();

    private TwsListOfMarkers m_axisMarkers = new TwsListOfMarkers();
    private TwsListOfAnnotations m_annotations = new TwsListOfAnnotations();
    private TwsListOfTextAnnotations m_textAnnotations = new TwsListOfTextAnnotations();
    private TwsRemovedDataMap m_removedData = new TwsRemovedDataMap();
    private BarReplacementMap m_barReplacements = new BarReplacementMap();

    private TimePeriod m_timePeriod;
    private Filter m_barSize;
    private long m_updatePeriod = 5;
    private TwsCalendar m_startTime;
    private TwsCalendar m_endTime;
    private DateTime m_startDate;
    private DateTime m_endDate;
    private long m_rangeStart;
    private long m_rangeEnd;

    private double m_lowerBound;
    private double m_upperBound;
    private double m_dualAxisMin;
    private double m_dualAxisMax;
    private int m_dualAxisOffset;
    private int m_barWidthDelta;

    private boolean m_linked;
    private boolean m_hidden;
    private boolean m_rthOnly;
    private boolean m_vwap;
    private boolean m_autoUpdate;
    private boolean m_live;
    private boolean m_barMode;
    private boolean m_seriesMode;
    private boolean m_volumeVisible = true;
    private boolean m_showNews;
    private boolean m_limitEvents;
    private boolean m_compareMode;
    private boolean m_compareScaled;

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    public TwsGraphSettingsMap getGraphMap() {
        if (m_graphs == null) {
            m_graphs = new TwsGraphSettingsMap();
        }
        return m_graphs;
    }

    /** Same as getGraphMap. */
    public TwsGraphSettingsMap getGraphs() {
        return getGraphMap();
    }

    public void setGraphSettings(TwsGraphSettingsMap graphs) {
        m_graphs = graphs;
    }

    public TwsGraphSettings getGraph(GraphKey key) {
        return getGraphMap().getSettings(key);
    }

    public Set<GraphKey> getGraphKeys() {
        return getGraphMap().keySet();
    }

    public Iterator<GraphKey> graphKeys() {
        return getGraphKeys().iterator();
    }

    /** @return true when the chart has no graph */
    public boolean isEmpty() {
        return getGraphMap().isEmpty();
    }

    /** @return the first graph of the chart, or null when it has none */
    public TwsGraphSettings getPrimaryGraph() {
        Iterator<TwsGraphSettings> it = getGraphMap().values().iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** @return true when the primary graph shows a composite of several contracts */
    public boolean isComposite() {
        TwsGraphSettings primary = getPrimaryGraph();
        return primary != null && primary.getInstrumentType() == InstrumentType.COMPOSITE;
    }

    /** Same as getPrimaryGraph. */
    public TwsGraphSettings getMainGraph() {
        return getPrimaryGraph();
    }

    /** Same as getPrimaryGraph. */
    public TwsGraphSettings getMainGraphSettings() {
        return getPrimaryGraph();
    }

    public TwsListOfMarkers getAxisMarkers() {
        if (m_axisMarkers == null) {
            m_axisMarkers = new TwsListOfMarkers();
        }
        return m_axisMarkers;
    }

    public void addAxisMarker(TwsAxisMarker marker) {
        if (!getAxisMarkers().contains(marker)) {
            getAxisMarkers().add(marker);
        }
    }

    public void removeAxisMarker(TwsAxisMarker marker) {
        getAxisMarkers().remove(marker);
    }

    public void clearAxisMarkers() {
        getAxisMarkers().clear();
    }

    public TwsListOfAnnotations getAnnotations() {
        if (m_annotations == null) {
            m_annotations = new TwsListOfAnnotations();
        }
        return m_annotations;
    }

    public void addAnnotation(TwsChartAnnotation annotation) {
        if (!getAnnotations().contains(annotation)) {
            getAnnotations().add(annotation);
        }
    }

    public void removeAnnotation(TwsChartAnnotation annotation) {
        getAnnotations().remove(annotation);
    }

    public void clearAnnotations() {
        getAnnotations().clear();
    }

    public TwsListOfTextAnnotations getTextAnnotations() {
        if (m_textAnnotations == null) {
            m_textAnnotations = new TwsListOfTextAnnotations();
        }
        return m_textAnnotations;
    }

    public void addTextAnnotation(TwsTextAnnotation annotation) {
        if (!getTextAnnotations().contains(annotation)) {
            getTextAnnotations().add(annotation);
        }
    }

    public void removeTextAnnotation(TwsTextAnnotation annotation) {
        getTextAnnotations().remove(annotation);
    }

    public void clearTextAnnotations() {
        getTextAnnotations().clear();
    }

    /** Removes every marker of the chart: axis markers, annotations and text annotations. */
    public void clearMarkers() {
        clearAxisMarkers();
        clearAnnotations();
        clearTextAnnotations();
    }

    public TwsRemovedDataMap getRemovedData() {
        if (m_removedData == null) {
            m_removedData = new TwsRemovedDataMap();
        }
        return m_removedData;
    }

    public BarReplacementMap getBarReplacements() {
        if (m_barReplacements == null) {
            m_barReplacements = new BarReplacementMap();
        }
        return m_barReplacements;
    }

    public TimePeriod getTimePeriod() {
        return m_timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        m_timePeriod = timePeriod;
    }

    /** Same as setTimePeriod. */
    public void setPeriod(TimePeriod timePeriod) {
        setTimePeriod(timePeriod);
    }

    /** @return the time span of one bar of the chart */
    public Filter getBarSize() {
        return m_barSize;
    }

    public void setBarSize(Filter barSize) {
        m_barSize = barSize;
    }

    /** @return the length of one bar in seconds, 0 while the chart has no bar size */
    public long getBarInterval() {
        return m_barSize == null ? 0 : m_barSize.getMillis() / 1000;
    }

    /** @return how often, in seconds, the live bars of the chart are updated */
    public long getUpdatePeriod() {
        return m_updatePeriod;
    }

    public void setUpdatePeriod(long updatePeriod) {
        m_updatePeriod = updatePeriod;
    }

    public TwsCalendar getStartTime() {
        return m_startTime;
    }

    public void setStartTime(TwsCalendar startTime) {
        m_startTime = startTime;
    }

    public TwsCalendar getEndTime() {
        return m_endTime;
    }

    public void setEndTime(TwsCalendar endTime) {
        m_endTime = endTime;
    }

    public void setStartDate(DateTime startDate) {
        m_startDate = startDate;
    }

    public void setEndDate(DateTime endDate) {
        m_endDate = endDate;
    }

    public long getRangeStart() {
        return m_rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        m_rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return m_rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        m_rangeEnd = rangeEnd;
    }

    /** @return the lower bound of the value axis, 0 when it follows the data */
    public double getLowerBound() {
        return m_lowerBound;
    }

    public void setLowerBound(double lowerBound) {
        m_lowerBound = lowerBound;
    }

    /** @return the upper bound of the value axis, 0 when it follows the data */
    public double getUpperBound() {
        return m_upperBound;
    }

    public void setUpperBound(double upperBound) {
        m_upperBound = upperBound;
    }

    public void setDualAxisMin(double dualAxisMin) {
        m_dualAxisMin = dualAxisMin;
    }

    public void setDualAxisMax(double dualAxisMax) {
        m_dualAxisMax = dualAxisMax;
    }

    public void setDualAxisOffset(int dualAxisOffset) {
        m_dualAxisOffset = dualAxisOffset;
    }

    /** @return the pixels added to the width of each bar */
    public int getBarWidthDelta() {
        return m_barWidthDelta;
    }

    public void setBarWidthDelta(int barWidthDelta) {
        m_barWidthDelta = barWidthDelta;
    }

    public boolean isLinked() {
        return m_linked;
    }

    public void setLinked(boolean linked) {
        m_linked = linked;
    }

    public void setHidden(boolean hidden) {
        m_hidden = hidden;
    }

    public void setRthOnly(boolean rthOnly) {
        m_rthOnly = rthOnly;
    }

    public void setVwap(boolean vwap) {
        m_vwap = vwap;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        m_autoUpdate = autoUpdate;
    }

    public void setLive(boolean live) {
        m_live = live;
    }

    public void setBarMode(boolean barMode) {
        m_barMode = barMode;
    }

    public void setSeriesMode(boolean seriesMode) {
        m_seriesMode = seriesMode;
    }

    public boolean isVolumeVisible() {
        return m_volumeVisible;
    }

    /** Shows the volume when it is hidden, and hides it when it is shown. */
    public void toggleVolume() {
        m_volumeVisible = !m_volumeVisible;
    }

    public boolean isShowNews() {
        return m_showNews;
    }

    public void setShowNews(boolean showNews) {
        m_showNews = showNews;
    }

    public boolean isLimitEvents() {
        return m_limitEvents;
    }

    public void setLimitEvents(boolean limitEvents) {
        m_limitEvents = limitEvents;
    }

    public boolean isCompareMode() {
        return m_compareMode;
    }

    public void setCompareMode(boolean compareMode) {
        m_compareMode = compareMode;
    }

    public boolean isCompareScaled() {
        return m_compareScaled;
    }

    public void setCompareScaled(boolean compareScaled) {
        m_compareScaled = compareScaled;
    }

    @Override
    public String toString() {
        return "TwsChartSettings: " + m_name + " " + getGraphMap().keySet();
    }
}

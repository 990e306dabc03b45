package belvalio.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.DateTime;
import jutils.Formats;
import jutils.TwsCalendar;

import mivalia.DontObfuscate;

import solleza.indicator.IndicatorFacade;
import solleza.settings.BaseGraphSetting;
import solleza.settings.Filter;
import solleza.settings.GraphStyle;
import solleza.settings.SourceType;
import solleza.settings.SourceTypes;
import solleza.settings.TimePeriod;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowChoices;
import solleza.update.FiveSecRouter;

/**
 * The persisted settings of one chart: its graphs by GraphKey (the first is the primary graph),
 * the markers and annotations placed on it, the data removed or replaced in its bars, its time
 * period and range, the bounds of its value axes and its display flags.
 */
public class TwsChartSettings implements DontObfuscate {
    /** The format of settings written now; settings of format 0 are initialized when loaded. */
    public static final int FORMAT_VERSION = 1;

    private int m_formatVersion;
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
    private int m_periodMultiplier;
    private int m_visibleBarCount;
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
    private boolean m_localTimeZone;
    private boolean m_vwap;
    private boolean m_autoUpdate;
    private boolean m_live;
    private boolean m_barMode;
    private boolean m_seriesMode;
    private boolean m_volumeVisible = true;
    /** The price axes draw their label text. */
    private boolean m_axisLabelShown = true;
    /** The weights of the subplots in the combined plot, by range axis label. */
    private Map<String, Integer> m_weights = new HashMap<String, Integer>();
    private boolean m_showNews;
    private boolean m_limitEvents;
    private boolean m_compareMode;
    private boolean m_compareScaled;
    private boolean m_keepBarLength;
    private boolean m_autoSave;
    private boolean m_optionChecked;
    private int m_optionValue;
    private String m_title;
    private transient JFrame m_ownerFrame;

    /** @return the title of a graph of the instrument drawn in the style, as "IBM Candles" */
    public static String createTitle(Instrument2 instrument, GraphStyle style) {
        String description = instrument.getDescription();
        String title = description == null || description.length() == 0 ? instrument.getSymbol() : description;
        return style == null ? title : title + " " + style.getName();
    }

    /**
     * @return the key name of a graph of the instrument shown as the kind of graph: the symbol with
     *         the kind's untranslated data name, which the kind matches by name
     */
    public static String createKeyName(Instrument2 instrument, BaseGraphSetting setting) {
        String symbol = instrument.getSymbol();
        return setting == null ? symbol : setting.fullLabelFor(symbol);
    }

    /**
     * @return the text a graph of the instrument shows: its symbol as shown, with the key of the
     *         series the graph draws when that is not the contract's primary series
     */
    /** @return the security type a graph of the contract is kept under, whatever it shows */
    public static InstrumentType instrumentTypeFor(Instrument2 contract, WhatToShow whatToShow) {
        return contract.getSecType();
    }

    public static String formatSymbol(Instrument2 instrument, SourceType sourceType) {
        String symbol = Formats.formatSymbol(instrument.getSymbol());
        return sourceType == null || sourceType == SourceTypes.PRIMARY ? symbol : symbol + " " + sourceType.getKey();
    }

    /** @return the format the settings were written in, 0 for settings of before formats */
    public int getFormatVersion() {
        return m_formatVersion;
    }

    /** Brings settings of an earlier format to the present one: their lists are made. */
    public void initialize() {
        getGraphMap();
        getAxisMarkers();
        getAnnotations();
        getTextAnnotations();
        getRemovedData();
        getBarReplacements();
        m_formatVersion = FORMAT_VERSION;
    }

    /** The chart's contracts as a template, with the contracts the context knows. */
    public ChartTemplate createTemplate(AppContext context) {
        return new ChartTemplate(this, context);
    }

    /** The chart as a template read to be applied to a chart window. */
    public ChartSetting createChartSetting(AppContext context) {
        return new ChartSetting(this, context);
    }

    /** @return true when the chart has its graphs */
    public boolean isSet() {
        return !isEmpty();
    }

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

    /** @return the contracts of the chart's graphs, in graph order, each once */
    public List<Instrument2> getTickers() {
        List<Instrument2> tickers = new ArrayList<Instrument2>();
        for (Iterator<TwsGraphSettings> it = getGraphMap().values().iterator(); it.hasNext();) {
            Instrument2 ticker = it.next().getInstrument(null);
            if (ticker != null && !tickers.contains(ticker)) {
                tickers.add(ticker);
            }
        }
        return tickers;
    }

    /** Same as getTickers. */
    public List<Instrument2> getInstruments() {
        return getTickers();
    }

    /** @return the contract of the primary graph, or null */
    public Instrument2 getTicker(AppContext context) {
        TwsGraphSettings primary = getPrimaryGraph();
        return primary == null ? null : primary.getInstrument(context);
    }

    /** Makes the contract the primary graph's; a chart with no graph gets one of it. */
    public void setTicker(Instrument2 ticker, AppContext context) {
        TwsGraphSettings primary = getPrimaryGraph();
        if (primary != null) {
            primary.setInstrument(ticker);
            return;
        }
        primary = TwsGraphSettings.forInstrument(ticker);
        primary.setId(TwsGraphSettings.keyFor(ticker.getSymbol(), null));
        getGraphMap().put(primary.getId(), primary);
        stepPrimaryByBar();
    }

    /** A primary graph still on the automatic step takes the chart's bar size, which its bars are queried in. */
    private void stepPrimaryByBar() {
        TwsGraphSettings primary = getPrimaryGraph();
        if (m_barSize != null && primary != null && primary.getTimeStep().isAuto()) {
            primary.setTimeStep(solleza.settings.TimeSteps.forMillis(m_barSize.getMillis()));
        }
    }

    /** Every graph of the old contract takes the new one. */
    public void replaceTicker(Instrument2 oldTicker, Instrument2 newTicker) {
        for (Iterator<TwsGraphSettings> it = getGraphMap().values().iterator(); it.hasNext();) {
            TwsGraphSettings graph = it.next();
            if (oldTicker.equals(graph.getInstrument(null))) {
                graph.setInstrument(newTicker);
            }
        }
    }

    /**
     * @return true when an indicator graph of the chart is shown under the display name and
     *         cached under the key, as the first output of its indicator
     */
    public boolean isGraphUsed(String displayName, String cacheKey) {
        for (Iterator<TwsGraphSettings> it = getGraphMap().values().iterator(); it.hasNext();) {
            TwsGraphSettings graph = it.next();
            IndicatorFacade indicator = graph.getIndicator();
            if (indicator == null) {
                continue;
            }
            if (displayName.equals(indicator.getDisplayNames(graph)[0])
                    && cacheKey.equals(indicator.getCacheKeys(graph)[0])) {
                return true;
            }
        }
        return false;
    }

    /** Same as getTicker. */
    /**
     * @return what a graph of the chart shows for the choice of the settings dialog: the choice
     *         itself, or the default of a fixed choice where none is chosen
     */
    public WhatToShow resolveWhatToShow(WhatToShow choice) {
        return choice != null ? choice : WhatToShowChoices.FIXED_DEFAULT;
    }

    public Instrument2 getContract(AppContext context) {
        return getTicker(context);
    }

    /** @return the style the primary graph is drawn in, bars for a chart with no graph */
    public GraphStyle getStyle() {
        TwsGraphSettings primary = getPrimaryGraph();
        return primary == null ? GraphStyle.BARS : primary.getGraphStyle();
    }

    /** The kind of settings an alert on a chart of these settings links to: that of its style. */
    public SettingType getSettingType() {
        return getStyle().getSettingType();
    }

    /**
     * @return true when the graph settings dialog offers every kind of graph (arbitrage meter and
     *         daily P&L among them): the chart's contract is a combo, which has legs to compare
     */
    public boolean usesExtendedChoices(AppContext context) {
        Instrument2 contract = getContract(context);
        return contract != null && contract.isCombo();
    }

    /** Same as getPrimaryGraph. */
    public TwsGraphSettings getGraphSettings() {
        return getPrimaryGraph();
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

    /** Same as getTextAnnotations: the comments written on the chart. */
    public TwsListOfTextAnnotations getCommentaries() {
        return getTextAnnotations();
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

    /** Same as getTimePeriod: the period the chart shows. */
    public TimePeriod getDisplayPeriod() {
        return getTimePeriod();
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
        stepPrimaryByBar();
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

    /** @return how many update periods make one bar of a chart of a fixed period */
    public int getPeriodMultiplier() {
        return m_periodMultiplier;
    }

    public boolean hasPeriodMultiplier() {
        return m_periodMultiplier != 0;
    }

    /** @return the update mode of the chart's five-second bars: regular hours only, or all */
    public int getUpdateMode() {
        return m_rthOnly ? FiveSecRouter.RTH_ONLY : 0;
    }

    /** @return true when the bar length stays as set, not following the snapshot time */
    public boolean keepsBarLength() {
        return m_keepBarLength;
    }

    /** @return how many bars the chart shows across its width */
    public int getVisibleBarCount() {
        return m_visibleBarCount;
    }

    /** @return true when changes of the chart are saved to its window's settings at once */
    public boolean isAutoSave() {
        return m_autoSave;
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

    /** @return true when the chart shows a period back from now rather than between set dates */
    public boolean isRelativeMode() {
        return m_startDate == null && m_endDate == null;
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

    /** @return true when the chart shows regular trading hours only (as setRthOnly stores) */
    public boolean isRegularTradingHoursOnly() {
        return m_rthOnly;
    }

    /** @return true when the chart's times are shown in the local time zone, not the exchange's */
    public boolean isLocalTimeZone() {
        return m_localTimeZone;
    }

    /** Sets the title the chart shows: its graphs' titles, as the chart panel builds it. */
    public void setTitle(String title) {
        m_title = title;
    }

    /** @return the title the chart shows, else the description of its primary graph */
    public String getDescription() {
        if (m_title != null && m_title.length() > 0) {
            return m_title;
        }
        TwsGraphSettings primary = getPrimaryGraph();
        return primary == null ? null : primary.getDescription();
    }

    /** @return the frame the chart is shown in, which its dialogs belong to */
    public JFrame getOwnerFrame() {
        return m_ownerFrame;
    }

    public void setOwnerFrame(JFrame ownerFrame) {
        m_ownerFrame = ownerFrame;
    }

    public void setVwap(boolean vwap) {
        m_vwap = vwap;
    }

    /** @return true when the chart's bars are updated as the data comes */
    public boolean isEnabled() {
        return m_autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        m_autoUpdate = autoUpdate;
    }

    /** @return true when the chart option of the tool bar is checked */
    public boolean isOptionChecked() {
        return m_optionChecked;
    }

    /** @return true when the chart option of the tool bar is cleared; the graph dialog shows it as its extra option */
    public boolean isExtraOptionOff() {
        return !m_optionChecked;
    }

    /** Checks or clears the chart option of the tool bar. */
    public void setSelection(boolean checked) {
        m_optionChecked = checked;
    }

    /** @return the value of the chart option of the tool bar: where a chart is inserted */
    public int getOptionValue() {
        return m_optionValue;
    }

    public void setOptionValue(int value) {
        m_optionValue = value;
    }

    /** Same as setOptionValue. */
    public void setInsertIndex(int index) {
        setOptionValue(index);
    }

    public void setLive(boolean live) {
        m_live = live;
    }

    /** @return true when the chart follows live data: the data manager's dynamic mode */
    public boolean getUpdateDefaults() {
        return m_live;
    }

    /** The chart's data query ended: a live chart's bars are updated as the data comes from now on. */
    public void endQuery() {
        if (m_live) {
            m_autoUpdate = true;
        }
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

    public boolean isAxisLabelShown() {
        return m_axisLabelShown;
    }

    /** @return the settings of the chart's price histogram graph, or null when it has none */
    public TwsGraphSettings getHistogramSettings() {
        for (Iterator<TwsGraphSettings> it = getGraphMap().values().iterator(); it.hasNext();) {
            TwsGraphSettings graph = it.next();
            if (graph.isHistogram()) {
                return graph;
            }
        }
        return null;
    }

    /** @return the weight of the subplot of the axis label in the combined plot, 1 when none is kept */
    public int getWeight(String axisLabel) {
        Integer weight = m_weights == null ? null : m_weights.get(axisLabel);
        return weight == null ? 1 : weight.intValue();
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

    /**
     * @return true when the chart takes no further ticker: outside compare mode a chart shows the
     *         one ticker it has
     */
    public boolean isFull() {
        return !m_compareMode && !getTickers().isEmpty();
    }

    /**
     * @return true when adding a graph rebuilds the whole chart: in compare mode, where every
     *         graph is scaled against the others
     */
    public boolean needsRebuild() {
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

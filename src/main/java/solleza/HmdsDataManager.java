/*
 * Keeps the series, lookup maps and time limits of one chart, and routes historical result sets,
 * live updates and indicator calculations into them. The four-argument constructor builds a
 * dataset holder and a ChartOwner that runs the queries. queryGraph then sets up each graph: it
 * picks a bar, bid/ask, snapshot, line or indicator series from the graph's source type and time
 * step, registers it in the holder's maps and, in dynamic mode, attaches updaters to the fuse
 * timer or to the update config. addBars fills those series from result sets, and addSeries and
 * clearSeriesIfEmpty run the pending indicator and combo calculations. postProcessEoq closes each
 * query and flushes the datasets. The period and bar length in seconds are pushed into the fuse
 * timer's intervals whenever either one changes. restart calls reset before reinitialize, so the
 * data limits and the update configuration are cleared before any graph is set up again.
 */
package solleza;

import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IAlgorithmReplyLong;
import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import solleza.calculators.BarAdapter;
import solleza.calculators.BarComboCalculator;
import solleza.calculators.BarLegCalculator;
import solleza.calculators.CalculatorRegistry;
import solleza.calculators.ComboCalculator;
import solleza.calculators.IndicatorInput;
import solleza.calculators.LineAdapter;
import solleza.calculators.LineComboCalculator;
import solleza.calculators.LineLegCalculator;
import solleza.data.BarSeriesCollection;
import solleza.data.ComboLegData;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.data.LegKey;
import solleza.freechartbridge.ChartSeries;
import solleza.freechartbridge.LineCollection;
import solleza.freechartbridge.PlotProperties;
import solleza.freechartbridge.SeriesFactory;
import solleza.indicator.IndicatorDescriptor;
import solleza.indicator.IndicatorInfo;
import solleza.indicator.IndicatorSpec;
import solleza.misc.PlotDescriptor;
import solleza.misc.SeparatePlots;
import solleza.misc.TimeSeriesBase;
import solleza.settings.SourceType;
import solleza.settings.SourceTypes;
import solleza.settings.TimeStep;
import solleza.settings.TimeSteps;
import solleza.twsdata.TwsDataBuilder;
import solleza.update.BarUpdater;
import solleza.update.ComboBarUpdater;
import solleza.update.ComboLineUpdater;
import solleza.update.Emitter;
import solleza.update.FiveSecBarUpdater;
import solleza.update.FiveSecRouter;
import solleza.update.FuseTimer;
import solleza.update.IndicatorUpdater;
import solleza.update.SeriesUpdater;
import solleza.update.TimeUpdate;
import solleza.xml.AdjustedEvent;
import solleza.xml.Bar;
import solleza.xml.QueryController;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import jalrorio.Leg;

import jextend.ExtensionDataListener;
import jextend.IndicatorFactories;
import jextend.IndicatorFactory;

import jfix.ConidExchangePair;
import jfix.InstrumentType;

import belvalio.TraderSettings;
import belvalio.chart.BarReplacementData;
import belvalio.chart.BarReplacementMap;
import belvalio.chart.CommonChartQueryKey;
import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.GraphKey;
import belvalio.chart.ListOfChartContractData;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettings.AxisSelection;
import belvalio.chart.TwsGraphSettings.ScaleType;
import belvalio.chart.TwsRemovedDataMap;

import jutils.ChartCalendar;
import jutils.ChartLogWriter.DebugArea;
import jutils.ChartLogger;
import jutils.KeyObservable;
import jplugin.IndicatorRegistry;
import jutils.RequestDispatcher;
import jutils.Utils;

/**
 * HmdsDataManager manages HMDS data loading
 * and chart updating.
 */
public class HmdsDataManager {

    /** Symbol prefixes that mark tick data */
    private static final HashSet tickPrefixes = new HashSet();

    /**
     * Shared numeric constants. ONE_LONG and ONE_LONG_B both stand for one second. FIVE_LONG is
     * the five-second bar length that queryGraph picks when a graph takes 5-second updates.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final long ONE_LONG = 1L;
    public static final long ONE_LONG_B = 1L;
    public static final long FIVE_LONG = 5L;
    public static final boolean ENABLED = true;
    /**
     * Returned by findSeriesIndex when no line qualifies. It is also passed as the reply of
     * calculateIndicator for a graph that is not an indicator.
     */
    private static final int NO_INDEX = -1;
    static {
        // The only prefix in the set; isTickData tests whether a contract's symbol starts with any
        // member of the set.
        tickPrefixes.add("TICK-");
    }
    /**
     * Null when the settings-only constructor is used, so calls that reach the settings manager or
     * the instrument cache need the four-argument constructor.
     */
    private final AppContext connection;

    /**
     * Taken from the chart context at construction. It receives the message, completion,
     * series-ready, end-of-query, reset and error callbacks that this class raises.
     */
    private DataListener dataListener;
    /**
     * Null in the settings-only constructor; refresh checks for that before redrawing.
     */
    protected ChartContext dataSource;
    protected SeriesFactory chartFactory;

    private TwsChartSettings chartSettings;
    /**
     * Created last in the four-argument constructor because it is handed this manager; stays null
     * otherwise, which hasPendingWork checks for.
     */
    private ChartOwner queryManager; // pending chart HMDS queries
    /**
     * Holds every Emitter started through addObserver. removeObserver and stopObservers stop an
     * emitter and drop it from this list.
     */
    private final List observers = new ArrayList();
    /**
     * Starts at one, and each new instance takes the next value as its id. The id keys the dataset
     * holder, this manager's entry in the indicator factory and the algorithms created by
     * connectIndicator.
     */
    private static int instanceCounter = ONE;
    private final int id = instanceCounter++;

    /**
     * QueryEndListeners told by endQueries that all queries ended; stop clears them.
     */
    private final Set listeners = new HashSet(); // external listeners

    /**
     * Chooses the data model: false means the line collections are read, true means the high/low
     * or bid/ask bar series are read (getPrimarySeries, computeMaxTime, computeMinTime,
     * getLastItemCount).
     */
    private boolean live = false;

    /** Flag set when a bid/ask series is used */
    private boolean usesBarData = false;

    /**
     * reset sets this to false. The add*Series methods OR a value into it, so `|= false` leaves it
     * unchanged and one `|= true` keeps it true until the next reset.
     */
    private boolean queryEnabled = ENABLED;

    /**
     * Follows the same rule as queryEnabled: cleared by reset, only raised by addHighLowSeries and
     * addSnapshotSeries.
     */
    private boolean barsEnabled = ENABLED;

    /**
     * Set by addCalculatedSeries and cleared by reset. getSnapshotTime normalizes the period only
     * when the chart is not live and this flag is set.
     */
    private boolean finished = false;

    /** Bar length in seconds */
    private long barLength = ONE_LONG;

    /** Forced update flag. */
    private boolean forceUpdate = false;

    /**
     * Lets only the first setSnapshotTime call after a reset change the period and bar length.
     */
    private boolean snapshotTimeSet = false;

    // Data defaults

    /** Attention: period is in the seconds, as opposed to milliseconds */
    private long period = ONE_LONG;
    /**
     * setWaitFlag sets this to the period when live and asked to clear, and to 1 otherwise.
     * addBarSeries copies the period into it, and a smart primary line resets it to 1.
     */
    private long lastPeriod = ONE;
    /**
     * The four-argument constructor sets this to 0 when the data listener's class is exactly
     * ExtensionDataListener (a subclass does not count), and to 1 otherwise.
     */
    private int seriesMode = ONE;

    // Data limits
    private long firstTime = Long.MAX_VALUE;
    /**
     * The limits start at sentinels: Long.MAX_VALUE for minimums and Long.MIN_VALUE for maximums
     * mean nothing has been seen yet. reset restores them, and several checks below compare
     * against these sentinels.
     */
    private long minTime = Long.MAX_VALUE;
    private long minOpen = Long.MAX_VALUE;
    private long minClose = Long.MAX_VALUE;
    private long maxTime = Long.MIN_VALUE;
    private long maxClose = Long.MIN_VALUE;
    private long maxOpen = Long.MIN_VALUE;
    private long minFirst = Long.MAX_VALUE;
    private long minLast = Long.MAX_VALUE;

    /**
     * Raised by markChanged when a primary graph changes; reset clears it.
     */
    private boolean primaryChanged = false;
    /**
     * Set once by stop under the instance lock; isActive and isStreaming read it.
     */
    private boolean stopped;

    /**
     * Null in the settings-only constructor, so every getter that delegates through
     * getDatasetHolder needs the four-argument constructor.
     */
    private final ChartDatasetHolder dataStore;

    /**
     * Show ratios keyed by joinKey(group key, source type key). updateShowRatios rebuilds it,
     * getRatio reads it, and reset clears it.
     */
    private Map ratioByName = new HashMap();

    /** List of indicators that still need to be connected (calculated) */
    private Vector pendingIndicators = new Vector();
    /**
     * The FiveSecBarUpdater instances made by createBarUpdater. clearBarUpdaters stops them and
     * setupFiveSecRouter starts them.
     */
    private Set barUpdaters = new HashSet();

    /**
     * Despite its name, this map is keyed by SourceType: registerSeriesOutputs puts one
     * QueryController per source type, so a later graph of the same source type replaces the
     * earlier controller. clearSeries cancels them and postProcessEoq finishes them.
     */
    private Map seriesByName = new HashMap();

    /**
     * Holds a LineComboCalculator (set by addLineSeries) or a BarComboCalculator (set by
     * addBidAskSeries), and each use casts it to the kind it expects. clearSeries drops it.
     */
    private ComboCalculator comboCalculator;

    /** Pending graph names */
    private Set pendingNames = new HashSet();

    /**
     * getIndicatorInfos returns this cache's entry list and addAdjustedEvent appends to it. reset
     * and stopUpdates clear it.
     */
    private LabelCache cache = new LabelCache();

    /**
     * Stays 0; the helpers of this package take their normal path while it is 0.
     */
    public static int debugFlag;

    /**
     * Fired by fireUpdate right after the dataset holder fires; getObservable hands it out.
     */
    private final UpdateObservable updates = new UpdateObservable();

    /**
     * Appends each HighLowDataItem it is given to the primary bar series. It ignores any other
     * argument, and does nothing when the chart is not live or has no bar series yet, since
     * getPrimarySeries then gives null.
     */
    private final Observer barListener = new Observer() {
        public void update(Observable o, Object arg) {
            final HighLowDataSeries series = getPrimarySeries();
            if (series != null && arg instanceof HighLowDataItem) {
                series.add((HighLowDataItem) arg);
            }
        }
    };

    /**
     * Notifies its observers each time the chart datasets fire an update.
     */
    private static final class UpdateObservable extends Observable {
        /**
         * setChanged is needed first because Observable.notifyObservers tells no one unless the
         * changed flag is set.
         */
        void fire() {
            setChanged();
            notifyObservers();
        }
    }

    public int getId() {
        return id;
    }

    public AppContext getConnection() {
        return connection;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public TwsChartSettings getChartSettings() {
        return chartSettings;
    }

    public CalculatorRegistry getCalculatorRegistry() {
        // The registry belongs to the dataset holder, so it is replaced along with the holder and
        // is emptied by clearSeriesIfNotEmpty.
        return getDatasetHolder().getCalculatorRegistry();
    }

    /**
     * Returns the combo calculator.
     */
    public ComboCalculator getCalculator() {
        return comboCalculator;
    }

    public ChartOwner getQueryManager() {
        return queryManager;
    }

    private FuseTimer getFuseTimer() {
        return getDatasetHolder().getFuseTimer();
    }

    private SeriesUpdater getUpdateConfig() {
        return getDatasetHolder().getUpdateConfig();
    }

    public LabelCache getSeriesCache() {
        return cache;
    }

    public ArrayList getIndicatorInfos() {
        return cache.getEntries();
    }

    public long getPeriodMillis() {
        // Read from the chart settings' bar size, not from the period field;
        // getEffectivePeriodMillis uses the period field instead when the period is fixed.
        return getChartSettings().getBarSize().getMillis();
    }

    public boolean isLive() {
        return live;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPrimaryFirst() {
        return getChartSettings().getPrimaryGraph().isFirstPrimary();
    }

    /**
     * This method indicates whether any lines have data.
     *
     * @return Flag showing whether any data available
     */
    public boolean hasSeriesData() {
        // Counts series, not points, so a line that was added but has no items yet still makes
        // this true.
        return getPrimaryLines().getSeriesCount() != ZERO;
    }

    /**
     * This method returns <CODE>true</CODE> if
     * separate plots have data
     *
     * @return Flag showing whether any data available
     */
    public boolean hasCountData() {
        // Counts plots in the separate-plot area, whatever their contents.
        return getMarks().getPlotCount() != ZERO;
    }

    public boolean isDynamicMode() {
        return getDatasetHolder().isDynamicMode();
    }

    public boolean isUsingSnapshot() {
        return usesBarData;
    }

    public boolean isChartSettingsSet() {
        return getChartSettings().isSet();
    }

    public boolean isQueryEnabled() {
        return queryEnabled;
    }

    public boolean isBarsEnabled() {
        return barsEnabled;
    }

    /**
     * Returns TRUE if query or indicators are pending, false otherwise.
     */
    public boolean hasPendingWork() {
        // Without a query manager nothing can be pending. Otherwise open queries or unconnected
        // indicators count; fireUpdate and resetAll return early while this is true.
        if (getQueryManager() == null) return false;
        return getQueryManager().hasPendingQueries() || !pendingIndicators.isEmpty();
    }

    public long getPeriod() {
        return period;
    }

    public long getLastPeriod() {
        return lastPeriod;
    }

    public int getSeriesMode() {
        return seriesMode;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public long getBarLength() {
        return barLength;
    }

    public boolean isStopped() {
        return stopped;
    }

    protected ChartDatasetHolder getDatasetHolder() {
        return dataStore;
    }

    public LineCollection getPrimaryLines() {
        return getDatasetHolder().getPrimaryLines();
    }

    public LineCollection getSecondaryLines() {
        return getDatasetHolder().getSecondaryLines();
    }

    public LineCollection getTertiaryLines() {
        return getDatasetHolder().getTertiaryLines();
    }

    public SeparatePlots getMarks() {
        return getDatasetHolder().getMarks();
    }

    public BarSeriesCollection getHighLowSeries() {
        return getDatasetHolder().getHighLowSeries();
    }

    public BarSeriesCollection getBidAskSeries() {
        return getDatasetHolder().getBidAskSeries();
    }

    public BarSeriesCollection getRangeSeries() {
        return getDatasetHolder().getRangeSeries();
    }

    public Map getGraphSettings() {
        return getDatasetHolder().getGraphSettings();
    }

    public Map getBidAskMap() {
        return getDatasetHolder().getBidAskMap();
    }

    public Map getHighLowMap() {
        return getDatasetHolder().getHighLowMap();
    }

    public Map getGraphSeries() {
        return getDatasetHolder().getGraphSeries();
    }

    public Map getGraphsByKey() {
        return getDatasetHolder().getGraphsByKey();
    }

    public Map getCalcSeries() {
        return getDatasetHolder().getCalcSeries();
    }

    public Map getBidAskByName() {
        return getDatasetHolder().getBidAskByName();
    }

    public Map getBarSeriesByName() {
        return getDatasetHolder().getBarSeriesByName();
    }

    public Vector getSeriesNames() {
        return getDatasetHolder().getSeriesNames();
    }

    public boolean hasSeries(String name) {
        return getSeriesNames().contains(name);
    }

    public long getFirstTime() {
        return firstTime;
    }

    /**
     * Returns minimum displayed time
     *
     * @return Long representing minimum time
     */
    public long getMinTime() {
        return minTime;
    }

    public long getMaxSeen() {
        return maxTime;
    }

    public long getMinOpen() {
        return minOpen;
    }

    public long getMinClose() {
        return minClose;
    }

    public long getMaxClose() {
        return maxClose;
    }

    public long getMinLast() {
        return minLast;
    }

    public long getMinFirst() {
        return minFirst;
    }

    public boolean isPrimaryChanged() {
        return primaryChanged;
    }

    public long getMaxOpen() {
        return maxOpen;
    }

    public boolean isSupported(TwsGraphSettings gs) {
        // Always false here; addLineSeries stores this answer on each graph's settings.
        return false;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setChartSettings(TwsChartSettings chartSettings) {
        // A null value is stored as is. Only settings whose format version is 0 get initialize, so
        // settings of any other version keep their state.
        this.chartSettings = chartSettings;
        if (chartSettings == null) return;
        if (chartSettings.getFormatVersion() != 0) return;
        chartSettings.initialize();
    }

    public HmdsDataManager(TwsChartSettings settings) {
        // A settings-only instance: it has no holder, chart context, connection or query manager,
        // and seriesMode stays 1.
        dataStore = null;
        dataSource = null;
        setChartSettings(settings);
        connection = null;
    }

    public HmdsDataManager(AppContext conn, ChartContext dataSource, TwsChartSettings settings,
                           SeriesFactory factory) {
        // The factory is stored first because the series created later through createSeries all
        // come from it.
        this.chartFactory = factory;
        this.dataSource = dataSource;
        this.dataListener = dataSource.getDataListener();

        // Example: a listener of class ExtensionDataListener gives 0; any other class, including a
        // subclass, gives 1.
        seriesMode = this.dataListener.getClass() == ExtensionDataListener.class ? 0 : 1;

        setChartSettings(settings);
        connection = conn;
        // The id field was assigned at field initialization, before this body runs, so the holder
        // gets this instance's id.
        dataStore = new ChartDatasetHolder(getId());

        // Created last because ChartOwner is handed this manager; the connection, context and
        // settings it may read are set by now.
        queryManager = new ChartOwner(getConnection(), this.dataSource, this);
    }

    public TwsDataBuilder getTwsDataBuilder() {
        // Always null here, so refreshGraph returns early and postProcessEoq skips its rebuild
        // step.
        return null;
    }

    /**
     * Notifies the query manager that the current query has finished.
     */
    public void finishQuery() {
        getQueryManager().finishQuery();
    }

    /**
     * Adds external listener for this instance.
     */
    public void addListener(QueryEndListener listener) {
        // The listener set is a HashSet, so adding the same listener twice keeps one entry and it
        // is told once.
        listeners.add(listener);
    }

    /**
     * Removes listener
     */
    public void removeListener(QueryEndListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifies all listeners that the pending queries have ended.
     */
    public void endQueries() {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
            // Each listener is told once per call, in the set's iteration order.
            QueryEndListener listener = (QueryEndListener) iterator.next();
            listener.onEndQueries();
        }
    }

    /**
     * Restarts data collection.
     */
    public void restart() {
        // reset first clears the limits, flags, updaters and calculator registry. reinitialize
        // then clears the series and sets every graph up again, with clear=true so the five-second
        // bar updaters are also stopped.
        reset();
        reinitialize(true);
    }

    /**
     * Clears series and queries all graphs again
     *
     * @param clear boolean to indicate whether to clear bar updaters
     */
    protected void reinitialize(boolean clear) {
        // Order: clearSeries cancels the query controllers and drops the combo calculator,
        // clearPending forgets queued indicators, and removeKeys then rebuilds each graph through
        // queryGraph, passing clear on as forceReload.
        clearSeries();
        clearPending();
        if (clear) clearBarUpdaters();
        removeKeys(clear);
    }

    public long getEffectivePeriodMillis() {
        // Example: with a fixed period, period 5 s and multiplier 3 give 1000 * 5 * 3 = 15000 ms.
        // Without one, the chart settings' bar size in milliseconds is returned.
        return isFixedPeriod() ? 1_000L * period * getChartSettings().getPeriodMultiplier() : getPeriodMillis();
    }

    public boolean isFixedPeriod() {
        // True only for live charts whose settings carry a period multiplier greater than zero.
        if (!live) return false;
        if (!getChartSettings().hasPeriodMultiplier()) return false;
        return (getChartSettings().getPeriodMultiplier() > ZERO);
    }

    public boolean isDaily() {
        if (!live) return false;
        // Example: a live chart with period 60 s gives true, since 60 < 86400 (seconds in a day);
        // a chart that is not live always gives false.
        return (period < 86400L);
    }

    public boolean isIntraday() {
        // True for a period of 86400 seconds or more, whether or not the chart is live.
        return (period >= 86400L);
    }

    /**
     * Called to process result sets
     */
    public void onResultSet(String sendingGraph, ResultSet hes) {
        // The bars are added before the message and completion callbacks, so a listener reacting
        // to completion sees the new data.
        addBars(sendingGraph, hes);
        if (hes.hasMessage()) {
            dataListener.onMessage(hes.getMessage(), sendingGraph);
        }
        if (hes.isComplete()) {
            dataListener.onComplete(sendingGraph);
        }
    }

    /**
     * Adds the bars of a result set to the bar series of the name, each stamped from its start to
     * its end (one bar period without an end time), or their closes to the line of the name. A bar
     * the user removed (isIgnored, or a replacement marked removed) is added marked removed.
     */
    private void addBars(String name, ResultSet hes) {
        // The bid and the ask of a bid/ask graph go to its one bid/ask series.
        final HighLowDataSeries series = (HighLowDataSeries) (getHighLowMap().containsKey(name) ? getHighLowMap() : getBidAskMap()).get(name);
        // A name is looked up as a line only when it has no bar series. The input series is found
        // independently, so one result set can feed both a display series and indicator inputs.
        final ChartSeries line = series == null ? (ChartSeries) getGraphSeries().get(name) : null;
        // The bars of the name are also the input of the indicators computed from them.
        final HighLowDataSeries input = (HighLowDataSeries) getBarSeriesByName().get(name);
        // A result set for a name this chart does not know is dropped without any callback from
        // here.
        if (series == null && line == null && input == null) return;
        for (Iterator iterator = hes.getEvents().iterator(); iterator.hasNext(); ) {
            final Object event = iterator.next();
            // Only Bar events become points; any other event kind in the result set is skipped.
            if (!(event instanceof Bar)) continue;
            final Bar bar = (Bar) event;
            final long start = bar.getTimeMillis();
            // Example: a bar starting at 10:00:00 with no end time, in a series whose period is
            // 60000 ms, ends at 10:01:00. Without a bar series, the chart's bar size in
            // milliseconds is added instead.
            final long end = bar.getEndTime() != null ? bar.getEndMillis()
                    : start + (series != null ? series.getPeriod() : getPeriodMillis());
            final BarReplacementData replacement = getBarReplacement(name, start);
            // isIgnored also moves a removal mark into a bar replacement marked removed, so a bar
            // found removed once still counts as removed when the same name and time come again.
            final boolean removed = isIgnored(name, start) || (replacement != null && replacement.isRemoved());
            final double volume = bar.getVolumeValue();
            // Limits are updated for every bar, removed ones included, before the line and bar
            // branches split.
            updateLimits(getId(), start, name);
            // A graph drawn as a line shows each bar's close at the bar's end; a removed bar is a gap.
            if (line != null) {
                // A removed bar of a line graph leaves a gap at its end time rather than a point.
                if (removed) {
                    line.addGap(new Date(end));
                } else {
                    line.addPointWithVolume(new Date(end), bar.getCloseValue(), volume, false);
                }
                continue;
            }
            // The volume is narrowed to int; the weighted average is multiplied by the volume; and
            // the duration end - start is passed, e.g. 60000 for a one-minute bar. The item is
            // marked removed so it stays in the series.
            final HighLowDataItem item = new HighLowDataItem(bar.getLowValue(), bar.getHighValue(), bar.getOpenValue(),
                    bar.getCloseValue(), (int) volume, Integer.MAX_VALUE, bar.getTotalValueNumber(),
                    bar.getWeightedAvgValue() * volume, new Date(start), new Date(end), new Date(end), removed,
                    0L, end - start, bar.getCountValue());
            // A bid/ask series is registered under three names, so it is told which name the bar
            // came under.
            if (series instanceof HighLowDataSeriesBidAsk) ((HighLowDataSeriesBidAsk) series).add(item, name);
            else if (series != null) series.add(item);
            // Removed bars stay in the display series, marked removed, but are kept out of
            // indicator input.
            if (input != null && !removed) input.add(item);
        }
        // A line tells no one of its points: its plot hears of them through the lines' collection.
        if (line != null) getPrimaryLines().refresh();
    }

    /**
     * This method adds data series with the specified graph name
     *
     * @param name   Graph name
     */
    public void addSeries(String name) {
        // Queued indicators are connected first, so they are wired before the query manager and
        // the listener hear that a series is ready.
        processIndicators();

        getQueryManager().onSeriesReady();

        // Indicator and combo names wait in pendingNames, which clearSeriesIfEmpty drains by
        // running their calculations. Any other name is reported ready at once.
        if (IndicatorSpec.isIndicator(name) || ChartUtils.isCombo(name)) {
            pendingNames.add(name);
        } else {
            dataListener.onSeriesReady(name);
        }

        TwsGraphSettings gs = (TwsGraphSettings) getGraphSettings().get(name);
        if (gs == null) {
            return;
        }

        // The primary graph's bars are refreshed only when the trader settings exist and their
        // chart preferences ask to refresh on primary.
        if (gs.isPrimary()) {
            TraderSettings s = connection.getSettingsManager().getTraderSettings();
            if (s == null || !s.getChartPreferences().isRefreshOnPrimary()) return;
            refreshPrimarySeries();
        }
    }

    /**
     * Returns TRUE if this graph is primary
     *
     * @param gs Graph to be checked
     * @return TRUE for primary graph, FALSE otherwise
     */
    public boolean isPrimaryGraph(TwsGraphSettings gs) {
        // Equality with the chart settings' primary graph; a null argument gives false.
        return gs != null && gs.equals(chartSettings.getPrimaryGraph());
    }

    /**
     * Refreshes primary series data
     */
    public void refreshPrimarySeries() {
        HighLowDataSeries series = getPrimarySeries();
        // Nothing to refresh when the chart is not live or has no bar series.
        if (series == null) return;
        series.refresh();
    }

    public void refreshQuery() {
        getQueryManager().refresh();
    }

    /**
     * Shows the series anew once their indicators were calculated: the datasets send the change
     * events held back since the end of the query (updateDataSets), the separate plots hear of
     * their points and the chart is drawn again.
     */
    public void refresh(boolean calculated) {
        fireUpdate();
        // fireUpdate returns early while queries or indicators are pending, but the separate plots
        // and the chart context are refreshed either way.
        getMarks().refresh();
        if (dataSource != null) dataSource.refresh();
    }

    /**
     * Sets up the series of a graph without asking for its data; loadData asks for it.
     */
    public void addGraph(TwsGraphSettings gs) {
        // forceReload is false, so a queued indicator of this graph waits for the next addSeries
        // before it is connected.
        queryGraph(gs, false);
    }

    public void loadData(TwsGraphSettings gs) {
        // The query manager fetches the data, which comes back through onResultSet.
        getQueryManager().query(gs);
    }

    /**
     * True until stop.
     */
    public boolean isActive() {
        return !stopped;
    }

    /**
     * Live data that keeps coming while the manager is active.
     */
    public boolean isStreaming() {
        // True only for a live chart that has not been stopped.
        return live && isActive();
    }

    /**
     * Observers hear of each update fired for the chart datasets.
     */
    public Observable getObservable() {
        return updates;
    }

    /**
     * The bar series by series name.
     */
    public Map getSeriesMap() {
        return getHighLowMap();
    }

    /**
     * The graphs of the chart settings by graph key, as the query cache walks them.
     */
    public GraphRegistry getGraphRegistry() {
        // A new view is made on each call, but it reads the chartSettings field at use time, so a
        // later setChartSettings changes what it sees.
        return new GraphRegistry();
    }

    /**
     * A view of the chart settings' graphs; it follows later changes of the settings.
     */
    public class GraphRegistry {
        public Iterator keyIterator() {
            // Iterates the graph keys as the current chart settings hold them.
            return chartSettings.getGraphKeys().iterator();
        }

        public TwsGraphSettings getSettings(GraphKey key) {
            return chartSettings.getGraph(key);
        }
    }

    /**
     * The graph settings of the chart by the id of their graph key.
     */
    public Map getSettingsById() {
        // A fresh map is built on each call. If two keys share an id, the graph of the later key
        // in iteration order is kept.
        final Map byId = new HashMap();
        for (Iterator iter = chartSettings.getGraphKeys().iterator(); iter.hasNext(); ) {
            final GraphKey key = (GraphKey) iter.next();
            byId.put(key.getId(), chartSettings.getGraph(key));
        }
        return byId;
    }

    public AppContext getClient() {
        return getConnection();
    }

    /**
     * Adds the live bars it is given to the primary bar series.
     */
    public Observer getBarListener() {
        return barListener;
    }

    public HighLowDataSeries getHighLowDataSeries() {
        return getPrimarySeries();
    }

    public IndicatorRegistry getIndicatorRegistry() {
        // The registry is a process-wide singleton, shared with every other manager.
        return IndicatorRegistry.getInstance();
    }

    /**
     * The settings of the graph an indicator reads its input from, or null when it is not among
     * this chart's graphs.
     */
    public TwsGraphSettings getBaseSettings(TwsGraphSettings gs) {
        // The input name comes from the graph's indicator spec; the map gives null when no graph
        // is registered under that name.
        return (TwsGraphSettings) getGraphSettings().get(gs.getIndicator().getInputName(gs));
    }

    /**
     * Returns TRUE if this graph uses 5-second updates
     *
     * @param gs Graph to be checked
     *
     * @return TRUE if this graph uses 5-second updates
     */
    public boolean usesFiveSecUpdate(TwsGraphSettings gs) {
        // All conditions must hold: dynamic mode, settings present, not a line graph, not a combo
        // name, and a source type that supports 5-second updates. For example, a dynamic bar graph
        // of a supporting source gives true.
        boolean result = isDynamicMode() && (gs != null) && !gs.isLine() && !ChartUtils.isCombo(gs.getName())
                && SourceTypes.supportsFiveSecUpdate(gs);

        // The reasons are built only when query-response logging is at FINEST, so the extra checks
        // cost nothing at other levels.
        if (!result && Level.FINEST == ChartLogger.getLevel(DebugArea.QUERY_RESPONSE)) {
            List reasons = new ArrayList();
            if (!isDynamicMode()) {
                reasons.add("Not dynamic");

            }
            if (gs == null) {
                reasons.add("Graph settings empty");

            } else {
                if (gs.isLine()) {
                    reasons.add("Is line graph");

                }
                if (ChartUtils.isCombo(gs.getName())) {
                    reasons.add("Is combo");

                }
                if (!SourceTypes.supportsFiveSecUpdate(gs)) {
                    reasons.add("What to show does not support it");
                }
            }
            ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.FINEST, this, new Object[]{"Does not use 5sec update", reasons});

        }
        return result;
    }

    public void clearSeriesIfEmpty() {
        // donePending starts as a copy of every pending name and is emptied as each calculation
        // finishes. It tracks completion, while pendingNames itself is emptied by this loop as it
        // goes.
        final boolean pending = pendingNames.size() > ZERO;
        if (pending) {
            final Set donePending = new HashSet();
            donePending.addAll(pendingNames);
            boolean updating = false;
            for (Iterator iterator = pendingNames.iterator(); iterator.hasNext(); ) {
                final String graphName = (String) iterator.next();
                final boolean isCombo = ChartUtils.isCombo(graphName);
                // There is one combo calculator field, and the first combo's calculateIndicator
                // recalculates it. Each later combo name is therefore only marked finished through
                // finishCalc.
                if (isCombo && updating) {
                    finishCalc(donePending, graphName);
                } else {
                    // The CalcCallback is handed the shared donePending set, so the callback that
                    // empties the set last can schedule the refresh through finishCalc.
                    calculateIndicator(graphName, new CalcCallback(this, graphName, donePending));
                    if (isCombo) {
                        updating = true;
                    }
                }
                iterator.remove();
            }
        }
        // With nothing pending, a DelayedRefresh is handed to Utils.invokeLater so it runs later,
        // not within this call.
        if (!pending) {
            Utils.invokeLater(new DelayedRefresh(this));
        }
    }

    private void finishCalc(final Set donePending, final String graphName) {
        // Example: with {A, B} pending, finishing A leaves {B} and only logs. Finishing B then
        // empties the set and schedules one ChartRefreshTask.
        donePending.remove(graphName);
        final boolean emptySet = donePending.isEmpty();
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Calculation finished", emptySet, graphName});
        if (emptySet) {
            Utils.invokeLater(new ChartRefreshTask(this));
        }
    }

    /**
     * Refreshes series for the designated graph
     *
     * @param gs Graph to be updated
     */
    public void refreshGraph(TwsGraphSettings gs) {
        if (getPrimaryLines() == null) return;

        // Graphs of a static source type are not rebuilt, and without a data builder (always the
        // case here) nothing is rebuilt.
        if (gs.getSourceType().isStatic()) {
            return;
        }
        final TwsDataBuilder dataBuilder = getTwsDataBuilder();
        if (dataBuilder == null) {
            return;
        }
        for (int i = 0; i < getPrimaryLines().getSeriesCount(); i++) {
            final ChartSeries series = getPrimaryLines().getLine(i);
            // Identity comparison: only lines created from this exact settings object are rebuilt
            // against the primary timeline.
            if (series.getGraphSettings() == gs) {
                dataBuilder.build(getPrimaryTimeline(), series, false);
            }
        }
    }


    /**
     * Post-processes all series at the end of a query.
     */
    public void postProcessEoq(boolean ready) {
        Iterator iterator;
        // When ready and a data builder exists, the first non-static line is rebuilt and the
        // method returns at once, so the end-of-query steps below run only on the other paths.
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"EOQ post-process", ready});
        if (ready) {
            if (getTwsDataBuilder() != null) {
                for (iterator = getGraphSeries().values().iterator(); iterator.hasNext(); ) {
                    final ChartSeries series = (ChartSeries) iterator.next();
                    final boolean stale = series.getGraphSettings().getSourceType().isStatic();
                    if (!stale) {
                        getTwsDataBuilder().build(getPrimaryTimeline(), series, true);
                        return;
                    }
                }
            }
        }
        // Every query controller is finished; null entries are skipped.
        for (iterator = seriesByName.values().iterator(); iterator.hasNext(); ) {
            QueryController qtc = (QueryController) iterator.next();
            if (qtc != null) {
                qtc.finish();
            }
        }
        // Order: a chart clear is scheduled, the settings end the query, the listeners and the
        // data listener hear of it, then the held-back dataset changes are flushed, and only then
        // is the primary timeline told the query ended.
        scheduleChartClear();
        getChartSettings().endQuery();
        endQueries();
        dataListener.onEndAllQuery();
        updateDataSets();
        TimeSeriesBase e = getPrimaryTimeline();
        if (e != null) e.onEndOfQuery();

        // LineCollection.EMPTY is compared by identity: the placeholder collection is not
        // refreshed.
        if (getTertiaryLines() != LineCollection.EMPTY)
            getTertiaryLines().refresh();
        SeparatePlots m = getMarks();
        if (m != LineCollection.EMPTY)
            m.refresh();
    }

    /**
     * Invoked when an invalid query happens
     */
    public void onQueryError(QueryError he, String label) {
        // The error is logged with its label, then the data listener is told which graph failed.
        Utils.logError("hmds query err: " + he + " : " + label);
        dataListener.onQueryError(label);
    }

    /**
     * minFirst tracks the earliest time among primary graphs (combo names without settings count
     * as primary), and minLast the earliest time over all graphs. Example: times 500 for a
     * secondary graph and 700 for the primary give minLast 500 and minFirst 700.
     */
    public void updateLimits(long id, long time, String label) {
        if (isPrimary(label) && time < minFirst) {
            minFirst = time;
        }
        minLast = Math.min(minLast, time);
    }

    public void onTick(long id, String lbl) {
    }

    public void stop() {
        // Only the flag check sits under the lock, so a second stop returns at once and the
        // cleanup after it runs for the first caller only.
        synchronized (this) {
            if (stopped) return;
            stopped = true;
        }
        listeners.clear();
        getDatasetHolder().dispose();
        clearBarUpdaters();
    }


    public void enableGraph(TwsGraphSettings gs) {
        // The series are set up before the query is sent, so the results of loadData's query find
        // somewhere to go.
        forceUpdate = true;
        queryGraph(gs, false);
        getQueryManager().query(gs);
    }

    public void setSeriesVisible(String name, boolean visible) {
        // The graph's auxiliary (smart) series, if any, follows the same visibility through
        // setGraphVisible.
        final ChartSeries series = (ChartSeries) getGraphSeries().get(name);
        if (series != null) {
            series.setVisible(visible);
        }
        setGraphVisible(name, visible);
    }

    public void setHighLowVisible(String name, boolean visible) {
        final HighLowDataSeries series = (HighLowDataSeries) getHighLowMap().get(name);
        if (series != null) {
            series.setVisible(visible);
        }
        setGraphVisible(name, visible);
    }

    public void setBidAskVisible(String name, boolean visible) {
        final HighLowDataSeries series = (HighLowDataSeries) getBidAskMap().get(name);
        if (series != null) {
            series.setVisible(visible);
        }
        setGraphVisible(name, visible);
    }

    public void refreshAll(boolean visible) {
        // Only the first series name that the primary's source type gives for it is toggled.
        TwsGraphSettings primary = getPrimaryTimeline().getGraphSettings();
        String[] names = primary.getSourceType().getSeriesNames(primary, primary.getKey().getName());
        setVisible(names[0], visible);
    }

    public void setVisible(String name, boolean visible) {
        // The map searched depends on the mode: line series when not live, the bid/ask map when a
        // bid/ask series is in use, the high/low map otherwise.
        if (!live) {
            setSeriesVisible(name, visible);
        } else if (usesBarData) {
            setBidAskVisible(name, visible);
        } else {
            setHighLowVisible(name, visible);
        }
    }

    public boolean isPrimary(String name) {
        // A name with no settings counts as primary only when it is a combo name.
        final TwsGraphSettings gs = (TwsGraphSettings) getGraphSettings().get(name);
        if (gs == null) {
            return ChartUtils.isCombo(name);
        }
        return gs.isPrimary();
    }

    /**
     * Sets interval that is going to be used for the snapshot chart
     *
     * @param seconds Time interval in seconds
     */
    public void setSnapshotTime(long seconds) {
        // Only the first call after a reset changes anything, and only for a chart that is not
        // live. The bar length follows the period unless the chart settings keep it. The flag is
        // set even on a live chart, so a later call is ignored.
        if (!live && !snapshotTimeSet) {
            Utils.logInfo("Actual Snapshot Time for line (Approx Step) is set to /Seconds/: " + seconds);
            if (!live) {
                setPeriodSeconds(seconds);
            }
            if (!chartSettings.keepsBarLength()) {
                setBarLengthSeconds(seconds);
            }
        }
        snapshotTimeSet = true;
    }


    /**
     * Sets interval that is going to be used for updates
     *
     * @param seconds Time interval in seconds
     */
    public void setPeriodAndRefresh(long seconds) {
        // The period and bar length both become the given seconds, and every non-auto graph gets
        // the time step for seconds * 1000 ms; for example 60 gives the step for 60000 ms.
        setPeriodSeconds(seconds);
        setBarLengthSeconds(seconds);
        applyTimeStep(TimeSteps.forMillis(1000L * seconds));
    }

    /**
     * This method restores originally set settings of this chart
     * (if any)
     */
    public void resetSettings() {
        // A null time step is set on every graph whose step is not auto.
        applyTimeStep(null);
    }

    private void applyTimeStep(TimeStep timeStep) {
        final Iterator iterator = getChartSettings().getGraphs().values().iterator();
        while (iterator.hasNext()) {
            TwsGraphSettings gs = (TwsGraphSettings) iterator.next();
            // Graphs on an auto time step keep theirs in both callers.
            if (!gs.getTimeStep().isAuto()) {
                gs.setTimeStep(timeStep);
            }
        }
    }

    public void markChanged(String name) {
        // Only primary graphs raise the flag; other names leave it as is.
        if (isPrimary(name)) {
            primaryChanged = true;
        }
    }

    /**
     * Removes graph from display and from settings
     *
     * @param cqk  Key used to refer to data for this graph
     * @param name Name of graph to be removed
     */
    public void removeGraph(GraphKey cqk, String name) {
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graph", cqk, name});
        // Nothing is removed when either the key or the name is null, or when no settings are
        // registered under the name.
        if (cqk == null || name == null) return;
        final TwsGraphSettings gs = (TwsGraphSettings) getGraphSettings().get(name);
        if (gs == null) {
            ChartLogger.log(DebugArea.GRAPHS, Level.WARNING, this, new Object[]{"Graph parameters not found"});
            return;
        }
        // Updaters are detached first, while the settings are still registered, then the display
        // entries are removed, and the settings last.
        detachUpdaters(name, gs);
        removeGraphEntry(cqk, name, gs);
        removeGraphSettings(name);
    }

    protected void removeGraphSettings(String graphName) {
        // Only the settings map entry is removed; series maps are handled by removeGraphEntry.
        getGraphSettings().remove(graphName);
    }

    /**
     * Gives the named graph a new description, as its legend shows it.
     *
     * @param name        Name of the graph
     * @param description The new description
     */
    public void updateSymbol(String name, String description) {
        final TwsGraphSettings gs = (TwsGraphSettings) getGraphSettings().get(name);
        if (gs == null) {
            ChartLogger.log(DebugArea.GRAPHS, Level.WARNING, this, new Object[]{"Graph parameters not found", name});
            return;
        }
        // The new description is stored on the settings, and a primary graph is flagged as
        // changed.
        gs.setDescription(description);
        markChanged(name);
    }

    public boolean isIgnored(String name, long milliseconds) {
        // Side effect: a removal mark found in the removed-data map is moved into a bar
        // replacement marked removed, then unmarked. A second call for the same bar therefore
        // returns false, while getBarReplacement reports it removed; addBars checks both.
        boolean removed = false;
        final TwsGraphSettings gs =
                (TwsGraphSettings) getGraphSettings().get(name);
        final TwsRemovedDataMap rdm = getChartSettings().getRemovedData();
        if (gs != null && rdm != null) {
            final CommonChartQueryKey key = gs.getQueryKey();
            removed = rdm.isRemoved(key, milliseconds);
            if (removed) {
                BarReplacementData replacement = getBarReplacement(name, milliseconds);
                if (replacement == null) {
                    replacement = new BarReplacementData();
                    getChartSettings().getBarReplacements().put(key, milliseconds, replacement);
                }
                replacement.setRemoved(removed);
                rdm.unmark(gs.getQueryKey(), milliseconds);
            }
        }
        return removed;
    }

    public BarReplacementData getBarReplacement(String name, long at) {
        // Null when the name has no settings or the chart has no replacement map; otherwise the
        // replacement stored under the graph's query key and time.
        BarReplacementData result = null;
        final TwsGraphSettings gs =
                (TwsGraphSettings) getGraphSettings().get(name);
        if (gs != null) {
            final BarReplacementMap rdm = getChartSettings().getBarReplacements();
            if (rdm != null) {
                result = getChartSettings().getBarReplacements().get(gs.getQueryKey(), at);
            }
        }
        return result;
    }

    public void setBarReplacement(long at, BarReplacementData replacement) {
        // An empty replacement deletes the stored one instead of being saved.
        if (replacement.isEmpty()) {
            removeBarReplacement(at);
            return;
        }
        // Replacements always go under the primary series' graph query key, whatever graph the
        // caller shows.
        final String name = getPrimarySeries().getName();
        final TwsGraphSettings gs =
                (TwsGraphSettings) getGraphSettings().get(name);
        if (gs == null) {
            return;
        }
        final CommonChartQueryKey key = gs.getQueryKey();
        getChartSettings().getBarReplacements()
                .put(key, at, replacement);
    }

    public void removeBarReplacement(long at) {
        // Removes the replacement stored at this time under the primary graph's query key; nothing
        // happens when the primary has no settings.
        final String name = getPrimarySeries().getName();
        final TwsGraphSettings gs =
                (TwsGraphSettings) getGraphSettings().get(name);
        if (gs == null) {
            return;
        }
        final CommonChartQueryKey key = gs.getQueryKey();
        getChartSettings().getBarReplacements()
                .remove(key, at);
    }

    /**
     * This method removes graph from display, but keeps settings
     *
     * @param name Name of this graph
     */
    public void removeGraphFromDisplay(GraphKey cqk, String name, TwsGraphSettings gs) {
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graph from display", cqk, name});
        // Any pending query for the name is cancelled before its display entries go.
        getQueryManager().cancel(name);
        if (gs.isSeparatePlot()) {
            removeSeparatePlot(cqk, gs);
        } else {
            removeSeriesByKey(cqk, name);
        }
    }

    /**
     * Schedules clearing of the chart
     */
    public void scheduleChartClear() {
        // The clear runs later through Utils.invokeLater, after this call returns.
        Utils.invokeLater(new ChartClearTask(this));
    }

    /**
     * Translates milliseconds into smallest value square on this chart
     *
     * @param difInMilliseconds Milliseconds
     * @return Number of smallest squares that fit given number of milliseconds
     */
    public long getDeltaFromPeriod(long difInMilliseconds) {
        // The conversion is done by the primary timeline, so it follows that timeline's period.
        return getPrimaryTimeline().toPeriodCount(difInMilliseconds);
    }

    /**
     * Stores open and close time for the primary graph
     *
     * @param openTime  Bar open time
     * @param closeTime Bar close time
     */
    public void updateBarTimes(long openTime, long closeTime) {
        // The times are stored on the primary timeline.
        getPrimaryTimeline().setBarTimes(openTime, closeTime);
    }

    /**
     * This method clears open time of day for the visual range in
     * the current primary graph
     */
    public void clearTimeRange() {
        final TimeSeriesBase e = getPrimaryTimeline();
        if (e == null) return;

        // Nothing happens without a primary timeline.
        e.clearOpenTime();
    }

    /**
     * Finds out whether this graph is designated for installed pivot points indicator
     *
     * @param gs Graph to be checked
     *
     * @return TRUE if this is pivot points graph
     */
    private boolean isPivotIndicator(TwsGraphSettings gs) {
        // True for an indicator graph whose indicator class name equals one fixed pivot-points
        // class name.
        return gs.isIndicator() && "com.ib.indicators.pivot.PivotPointsIndicator".equals(gs.getIndicatorClass().className());
    }

    /**
     * Finds out whether this graph is designated for installed pivot points indicator
     *
     * @param gs Graph to be checked
     *
     * @return TRUE if this is pivot points graph
     */
    private boolean isPivotGraph(TwsGraphSettings gs) {
        // Makes the same test as isPivotIndicator; prepareSettings uses it to decide on a fixed
        // scale.
        return gs.isIndicator() && "com.ib.indicators.pivot.PivotPointsIndicator".equals(gs.getIndicatorClass().className());
    }

    /**
     * This method returns the prepared settings for this graph
     *
     * @param gs Original settings
     *
     * @return Prioritized settings
     */
    public TwsGraphSettings prepareSettings(TwsGraphSettings gs) {
        // A pivot indicator gets the PIVOT time step, is always an overlay and has a fixed scale.
        // Any other graph gets the default step from the snapshot seconds and keeps its own
        // overlay flag. The changes go on a copy from withTimeStep.
        boolean pivotMode = isPivotIndicator(gs);
        final TimeStep derivedParams = pivotMode ? TimeSteps.PIVOT : getDefaultSettings();
        final TwsGraphSettings prioritized = gs.withTimeStep(derivedParams);
        boolean normalized = prioritized.isOverlay();
        if (!normalized) normalized = pivotMode;
        prioritized.setOverlay(normalized);
        if (isPivotGraph(gs)) {
            prioritized.setFixedScale(true);
        }
        return prioritized;
    }

    public void stopAllObservers() {
        // The combo calculator is stopped first, then every started emitter.
        if (comboCalculator != null) {
            comboCalculator.stop();
        }
        stopObservers();
    }

    /**
     * This method returns current time for X-axis based on data limits
     *
     * @return Long representing maximum available time in this chart
     */
    public long getMaxTime() {
        // Daily handling is asked for in dynamic mode or when the period is exactly 86400 seconds.
        return computeMaxTime(isDynamicMode() || period == 86400L);
    }

    /**
     * Gives the first primary line that has items and is both enabled and eligible, or NO_INDEX.
     */
    private int findSeriesIndex() {
        for (int i = 0; i < getPrimaryLines().getSeriesCount(); i++) {
            final ChartSeries series = getPrimaryLines().getLine(i);
            final int count = series.getItemCount();
            if (count > 0) {
                if (series.isEnabled() && series.isEligible()) {
                    return i;
                }
            }
        }
        return NO_INDEX;
    }

    /**
     * Starts at Long.MAX_VALUE and can only go lower, so it returns Long.MAX_VALUE when no data is
     * found. Sentinel values from the bar collections are ignored.
     */
    public long computeMaxTime(boolean dailyMode) {
        long maxValue = Long.MAX_VALUE;
        if (!live) {
            final int seriesIndex = findSeriesIndex();
            // Not live: in intraday mode (and not compare mode) the line's end time is used,
            // otherwise its last item time.
            final Number firstPrice =
                    seriesIndex == NO_INDEX ? null :
                            isIntradayMode(dailyMode) && !getChartSettings().isCompareMode()
                                    ? getPrimaryLines().getEndTime(seriesIndex) :
                                    getPrimaryLines().getLastItemTime(seriesIndex);
            if (firstPrice != null) {
                final long longValue = firstPrice.longValue();
                if (longValue < maxValue) {
                    maxValue = longValue;
                }
            }
            return maxValue;
        }
        if (usesBarData) {
            final double endOpen =
                    isIntradayMode(dailyMode) ? getBidAskSeries().getLastEndTime() : getBidAskSeries().getEndTime(true);
            if (endOpen != Long.MAX_VALUE && endOpen != Long.MIN_VALUE) {
                final long longValue = Math.round(endOpen);
                if (longValue < maxValue) {
                    maxValue = longValue;
                }
            }
            return maxValue;
        }
        double lt = isIntradayMode(dailyMode) ? getHighLowSeries().getLastEndTime() :
                getHighLowSeries().getEndTime(true);
        if (lt != Long.MAX_VALUE && lt != Long.MIN_VALUE) {
            long lastTime = Math.round(lt);
            if (lastTime < maxValue) {
                maxValue = lastTime;
            }
        }
        return maxValue;
    }

    /**
     * This method returns current time for X-axis based on data limits
     *
     * @return Long representing maximum available time in this chart
     */
    public long getCurrentTime() {
        return isDynamicMode() ? (new ChartCalendar()).getTimeInMillis() : getCurrentEndTime();
    }

    /**
     * This method returns current time for X-axis based on data limits
     *
     * @return Long representing latest available time in this chart
     */
    public long getCurrentEndTime() {
        return computeMinTime(isDynamicMode() || period == 86400L);
    }

    public long computeMinTime(boolean dailyMode) {
        // Starts at 0 and can only rise, so it returns 0 when no data is found. Unlike
        // computeMaxTime, dailyMode is used directly, without isIntradayMode.
        long r = 0L;
        if (!live) {
            final int seriesIndex = findSeriesIndex();
            final Number ptime =
                    seriesIndex == NO_INDEX ? null :
                            dailyMode ? getPrimaryLines().getFirstItemTime(seriesIndex) :
                                    getPrimaryLines().getStartTime(seriesIndex);
            if (ptime != null) {
                final long longValue = ptime.longValue();
                if (longValue > r) {
                    r = longValue;
                }
            }
            return r;
        }
        if (usesBarData) {
            // Live bid/ask: daily mode reads the collection's start time, otherwise the first
            // start time; sentinel values are skipped.
            final double barTime =
                    dailyMode ? getBidAskSeries()
                            .getStartTime(
                                    true
                            ) : getBidAskSeries().getFirstStartTime();
            if (barTime != Long.MAX_VALUE && barTime != Long.MIN_VALUE) {
                final long longValue = Math.round(barTime);
                if (longValue > r) {
                    r = longValue;
                }
            }
            return r;
        }
        double time =
                dailyMode ? getHighLowSeries()
                        .getStartTime(true)
                        :
                        getHighLowSeries().getFirstStartTime();
        if (time != Long.MAX_VALUE && time != Long.MIN_VALUE) {
            long latestTime = Math.round(time);
            if (latestTime > r) {
                r = latestTime;
            }
        }
        return r;
    }

    /**
     * Returns time span (e.g. 5 seconds)
     *
     * @return Long representing span in seconds
     */
    public long getSnapshotTime() {
        // Not live and finished: the period is normalized in milliseconds and divided back by
        // 1000, an integer division. Otherwise the raw period in seconds is returned.
        return !live && finished ? TimeSteps.normalize(period * 1000L) / 1000L : period;
    }

    /**
     * Returns time span (e.g. 5 seconds)
     *
     * @return Long representing span in seconds
     */
    public long getSnapshotTimeSeconds() {
        // Like getSnapshotTime, but normalizes whenever the chart is not live, finished or not.
        return !live ? TimeSteps.normalize(period * 1000L) / 1000L : period;
    }

    public long getRefreshSeconds() {
        // Live charts refresh every period; others every 60 seconds.
        return isLive() ? getPeriod() : 60L;
    }

    public int getLastItemCount() {
        // Counts the items of the first qualifying line, or of series 0 in the bid/ask or high/low
        // collection; 0 when there is none.
        if (!live) {
            final int seriesCount = getPrimaryLines().getSeriesCount();
            if (seriesCount < ONE) return ZERO;
            final int seriesIndex = findSeriesIndex();
            return seriesIndex == NO_INDEX ? ZERO : getPrimaryLines().getItemCount(seriesIndex);
        } else if (usesBarData) {
            return getBidAskSeries().getSeriesCount() < ONE ? ZERO : getBidAskSeries().getItemCount(0);
        } else {
            final BarSeriesCollection counts = getHighLowSeries();
            return counts.getSeriesCount() < ONE ? ZERO : getHighLowSeries().getItemCount(0);
        }
    }


    public TimeStep getDefaultSettings() {
        // The default time step follows the snapshot seconds, e.g. 60 seconds gives the step for
        // 60000 ms.
        return TimeSteps.forMillis(getSnapshotTimeSeconds() * 1000L);
    }

    public void setWaitFlag(boolean clear) {
        // Example: live with clear=true and period 30 gives 30; every other combination gives 1.
        lastPeriod = isLive() && clear ? period : 1;
    }

    /**
     * Updates minimum time for X-axis based on data limits
     *
     * @param time New sample time
     */
    public void updateMinTime(long time) {
        // Widens both ends of the seen range and passes the time on to the dataset holder.
        minTime = Math.min(minTime, time);
        maxTime = Math.max(maxTime, time);
        getDatasetHolder().updateMinTime(time);
    }

    /**
     * Updates minimum time for X-axis based on data limits
     *
     * @param openTime  New open sample time
     * @param closeTime New close sample time
     */
    public void updateMinOpenClose(long openTime, long closeTime) {
        // Each value only lowers its own minimum.
        minOpen = minOpen > openTime ? openTime : minOpen;
        minClose = minClose > closeTime ? closeTime : minClose;
    }

    public boolean hasValidRange() {
        // False until updateMinTime has run. Example: maxTime 100 and maxClose 200 give true;
        // maxClose still at its sentinel gives false.
        if (maxTime == Long.MIN_VALUE) return false;

        return maxTime < maxClose;
    }

    /**
     * Updates maximum close time for X-axis based on data limits
     *
     * @param closeTime Maximum time
     */
    public void updateCloseTime(long closeTime) {
        // The maximum close only grows; the log shows each new value.
        maxClose = maxClose < closeTime ? closeTime : maxClose;
        ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.FINER, this, new Object[]{"New close time", ChartCalendar.format(closeTime)});
    }

    public long getTimeOffset() {
        // Example: 90000000 ms (25 h) between maxClose and minFirst gives 3600000. An exact
        // multiple of 86400000 gives a remainder of 0 and so returns 86400000, a zero difference
        // returns 0, and a negative one returns 86400000.
        long difference = maxClose - minFirst;
        long timeOffset = difference % 86400000;
        if (timeOffset <= 0 && difference != 0) timeOffset = 86400000;
        return timeOffset;
    }

    /**
     * Updates maximum open time of the primary graph
     *
     * @param openTime Maximum time
     */
    public void onCloseTime(long openTime, String label) {
        // Only primary graphs move maxOpen, and it only grows: an equal or earlier time is
        // ignored.
        final boolean primary = isPrimary(label);
        if (!primary) {
            ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.FINEST, this, new Object[]{"Ignoring close, because not primary", ChartCalendar.format(openTime), label});

            return;
        }
        if (maxOpen >= openTime) {
            return;
        }
        ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.FINER, this, new Object[]{"New close time for primary", ChartCalendar.format(openTime)});

        maxOpen = openTime;
    }

    public boolean isDelayedUpdate() {
        // Example: minClose 100, minOpen 90 and minLast 50 give false, since 50 is below both.
        // minLast 95 gives true, unless the chart is out of range or minLast is still at its
        // sentinel.
        if (isOutOfRange()) return false;
        if (minLast == Long.MAX_VALUE) return false;
        if (minLast < minClose && minLast < minOpen) return false;
        return true;
    }

    public boolean isOutOfRange() {
        // False when no open or close was seen, when both range ends are unset, or when minOpen
        // lies past the range end. Otherwise true exactly when minClose is at or after the range
        // start.
        if (minClose == Long.MAX_VALUE && minOpen == Long.MAX_VALUE) {
            return false;
        }
        final long rangeEnd = chartSettings.getRangeEnd();
        final long rangeStart = chartSettings.getRangeStart();
        if (rangeEnd == Long.MAX_VALUE && rangeStart == Long.MAX_VALUE) {
            return false;
        }
        if (minOpen > rangeEnd) {
            return false;
        }
        return minClose >= rangeStart;
    }

    public boolean isPastClose() {
        // True only in dynamic mode, once a primary open time was seen, and when that time is not
        // in the future.
        if (!isDynamicMode()) return false;
        if (maxOpen == Long.MIN_VALUE) return false;
        return maxOpen <= ChartCalendar.getCurrentTime();
    }

    /**
     * This method fires update event for all listeners of this class
     */
    public void fireUpdate() {
        // Nothing fires while queries or indicators are pending; refresh calls this again later.
        if (hasPendingWork()) {
            return;
        }
        ChartLogger.log(DebugArea.UPDATE, Level.FINER, this, new Object[]{"Firing update for chart datasets"});
        getDatasetHolder().fireUpdate();
        updates.fire();
    }

    public void startUpdates() {
        // Passes on to the dataset holder.
        getDatasetHolder().startUpdates();
    }

    public void stopUpdates() {
        getDatasetHolder().stopUpdates();
        // Stopping updates also empties the label cache.
        cache.clear();
    }

    protected void updateDataSets() {
        getDatasetHolder().updateDataSets();
    }

    public void updateSeriesTime(long time) {
        // Each graph is first fed to the tracker and the held-back dataset changes are flushed.
        // Only then is everything before the time cut from every collection, and the bar
        // collections get the tracker.
        final PreQueryLengthTracker ql = new PreQueryLengthTracker(this);
        for (Iterator iterator = getGraphSettings().values().iterator(); iterator.hasNext(); ) {
            final TwsGraphSettings gs = (TwsGraphSettings) iterator.next();
            ql.updateAll(gs);
        }
        updateDataSets();
        ChartLogger.log(DebugArea.DATA, Level.FINEST, this, new Object[]{ql});

        getPrimaryLines().removeBefore(time);
        getMarks().removeBefore(time);
        getHighLowSeries().removeBefore(time, ql);
        getBidAskSeries().removeBefore(time, ql);
        getTertiaryLines().removeBefore(time);
    }

    public void updateSeriesTimes(long time) {
        // Cuts everything after the time from every collection, with no tracker and no flush.
        getPrimaryLines().removeAfter(time);
        getMarks().removeAfter(time);
        getHighLowSeries().removeAfter(time);
        getBidAskSeries().removeAfter(time);
        getTertiaryLines().removeAfter(time);
    }

    /**
     * @return Financial time series associated with primary graph
     */
    public HighLowDataSeries getPrimarySeries() {
        // Non-live charts have no bar series and get null. Bid/ask charts always use series 0 of
        // the bid/ask collection, none while it is cleared for a new query.
        if (!live) {
            // The two branches below are both for live charts; the high/low collection is used
            // when no bid/ask series is in use.
            return null;
        }
        if (usesBarData) {
            return getBidAskSeries().getSeriesCount() <= 0 ? null : getBidAskSeries().getSeries(0);
        }
        if (getHighLowSeries() == null) return null;
        if (getHighLowSeries().getSeriesCount() <= 0) return null;
        return getHighLowSeries().getSeries(0);
    }

    /**
     * @return Line associated with primary graph
     */
    public ChartSeries getPrimaryGraph() {
        // Gives the smart series stored under the primary bar series' name, or null when not live
        // or when there is no such series.
        if (!live) {
            return null;
        }
        final HighLowDataSeries series = getPrimarySeries();
        if (series == null) return null;
        return (ChartSeries) getGraphsByKey().get(series.getName());
    }

    public void removeFirstDay() {
        // Example: sessions opening at 09:30 on two days give a nextOpen of 09:30 on day two. One
        // second earlier, 09:29:59, becomes the cut, so the whole first day is removed.
        Long nextOpen = getNextOpenTime();
        if (nextOpen == null) {
            return;
        }
        final Long previousDay = nextOpen - 1_000;
        ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Removing first trading day", ChartCalendar.format(previousDay.longValue())});
        updateSeriesTime(previousDay.longValue());
    }

    /**
     * The first open is found from Long.MIN_VALUE, then the next open after it, searched from
     * first + 1; null when either is missing.
     */
    private Long getNextOpenTime() {
        final TimeSeriesBase e = getPrimaryTimeline();
        final Long first = e.getNextOpen(Long.MIN_VALUE);
        if (first == null) return null;

        final long nextOpen = first + 1;
        return e.getNextOpen(nextOpen);
    }


    public void updateRealtime() {
        // Without a fuse timer there is nothing to start.
        final FuseTimer timeEmitter = getFuseTimer();
        if (timeEmitter == null) return;

        timeEmitter.start();
    }

    public void publishUpdate(TimeUpdate newTime) {
        // Without a fuse timer the update is dropped.
        final FuseTimer timeEmitter = getFuseTimer();
        if (timeEmitter == null) return;

        timeEmitter.publish(newTime);
    }

    private void calculateIndicator(String graphName, IAlgorithmReplyInt replyClient) {
        // A combo name recalculates the one combo calculator. An indicator name runs its algorithm
        // and logs the elapsed milliseconds. Any other name, a combo included, gets NO_INDEX at
        // once so its callback can finish.
        if (ChartUtils.isCombo(graphName)) {
            if (comboCalculator != null) {
                comboCalculator.recalculate();
            }
        }
        final boolean runAlgorithm = IndicatorSpec.isIndicator(graphName);
        if (runAlgorithm) {
            final long t = System.currentTimeMillis();
            runIndicator(graphName, replyClient);
            long resp = System.currentTimeMillis() - t;
            ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Calculated indicator", graphName, resp + "ms"});
            return;
        }
        replyClient.processAlgorithmReply(NO_INDEX);
    }

    private void runIndicator(final String seriesName, final IAlgorithmReplyInt fastClient) {
        // The handlers are built inside out: results leave the registry through the
        // ResultForwarder, which passes them to the ResultHandler, then the ReplyHandler, then the
        // caller's client.
        final ReplyHandler queryListener = new ReplyHandler(this, seriesName, fastClient);

        final ResultHandler resultListener = new ResultHandler(this, seriesName, queryListener);
        final ResultForwarder resultClient = new ResultForwarder(this, seriesName, resultListener);
        getCalculatorRegistry().calculate(seriesName, resultClient);
    }

    private void setGraphVisible(String name, boolean visible) {
        // Only the auxiliary visibility of a smart series changes; no entry means nothing to do.
        final ChartSeries series = (ChartSeries) getGraphsByKey().get(name);
        if (series == null) return;
        series.setAuxVisible(visible);
    }

    /**
     * Removes the display data of a graph
     *
     * @param cqk      Graph key
     * @param name     Name of this graph as displayed to user
     */
    protected void removeGraphEntry(GraphKey cqk, String name, TwsGraphSettings gs) {
        // Indicators are taken apart through removeIndicator, other graphs through removeSeries.
        if (gs.isIndicator()) {
            removeIndicator(gs);
        } else {
            removeSeries(cqk, name, gs);
        }
    }

    /**
     * The indicator stays when the chart settings still use its first display name and cache key.
     * Otherwise each output's graphs are removed, shown nested indicator inputs are removed
     * recursively, and the contract bar series is removed once even if several inputs read it.
     */
    protected void removeIndicator(TwsGraphSettings gs) {
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing indicator", gs});
        // Compute current key and series name
        final String[] displayNames = gs.getIndicator().getDisplayNames(gs);
        final String[] cacheKeys = gs.getIndicator().getCacheKeys(gs);
        boolean keepGraph = chartSettings.isGraphUsed(displayNames[0], cacheKeys[0]);
        if (keepGraph) {
            ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Indicator is still needed"});
            return;
        }
        for (int i = 0; i < gs.getIndicator().getOutputCount(); i++) {
            removeGraphs(TwsGraphSettings.createKey(displayNames[i], gs.getSourceType()), cacheKeys[i], gs);
        }
        final InputDescriptor[] inputs = gs.getIndicator().getInputs();
        boolean replaced = false;
        int idx = 0;
        for (int i = 0; i < inputs.length; i++) {
            if (!inputs[i].isContract()) {
                // idx counts only non-contract inputs, so forInput receives the position among
                // those, not i.
                removeIndicatorOutput(gs, idx++, inputs[i].show());
            } else if (!replaced) {
                final TwsGraphSettings derivedGS = (gs.withTimeStep(getDefaultSettings()));
                removeSeries(derivedGS.getKey(), derivedGS.getName(), derivedGS);
                replaced = true;
            }
        }
    }

    /**
     * Handles actual removal from graph
     *
     * @param cqk    Graph key
     * @param name   Name of this graph as displayed to user
     */
    protected void removeGraphs(GraphKey cqk, String name,
                                TwsGraphSettings gs) {
        // Indicators are removed by their own key; other graphs once per display-name and
        // series-name pair of their source type.
        if (gs.isIndicator()) {
            removeGraphFromDisplay(cqk, name, gs);
            return;
        }
        // Compute current key and series name
        final String[] displayNames = gs.getSourceType().getDisplayNames(gs, gs.getName());
        final String[] nameArray = gs.getSourceType().getSeriesNames(gs, gs.getName());
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graphs from display", Integer.valueOf(displayNames.length)});
        for (int i = 0; i < displayNames.length; i++) {
            removeGraphFromDisplay(TwsGraphSettings.createKey(displayNames[i], gs.getSourceType()), nameArray[i], gs);
        }
    }

    protected void removeIndicatorOutput(TwsGraphSettings gs, int idx, boolean showOutput) {
        // A nested input that was not shown has no display entries, so nothing is removed for it.
        if (showOutput) {
            final TwsGraphSettings outputGS = gs.forInput(idx, false);
            removeIndicator(outputGS);
        }
    }

    protected void removeSeries(GraphKey seriesKey, String name,
                                TwsGraphSettings gs) {
        // Display entries go first, then the bar-series and smart-series entries under the name.
        removeGraphs(seriesKey, name, gs);
        clearSeriesByName(name);
    }

    protected void clearSeriesByName(String name) {
        clearSeriesMaps(name, getDatasetHolder());
    }

    /**
     * Only the bar-series and smart-series entries go; the other maps are left to the callers.
     */
    protected void clearSeriesMaps(String name, ChartDatasetHolder dataStore) {
        dataStore.getBarSeriesByName().remove(name);
        dataStore.getGraphsByKey().remove(name);
    }

    /**
     * This method refreshes the complete chart
     */
    private void resetAll() {
        // The ratios are recomputed and the lines fire a change before the pending check, so only
        // the listener's reset waits for pending work to finish.
        updateShowRatios();
        getPrimaryLines().fireChanged();
        if (hasPendingWork()) return;

        dataListener.onChartReset();
    }

    public double getRatio(int dataSource) {
        // Example: dataSource 2 looks up "2;" followed by the primary source key; a missing entry
        // gives 1.
        final String key = joinKey(Integer.toString(dataSource), SourceTypes.PRIMARY.getKey());
        Double result = (Double) ratioByName.get(key);
        return result == null ? 1 : result.doubleValue();
    }

    /**
     * Primary graphs, graphs without settings and graphs without a group key are skipped. The
     * first graph of each group key and source type computes a ratio, and later ones reuse it. A
     * fixed scale uses its fixed ratio, and the first dual-axis graph becomes the base, with ratio
     * 1, for the others on that axis.
     */
    private void updateShowRatios() {
        ratioByName.clear();
        final TwsGraphSettings primary = getChartSettings().getPrimaryGraph();
        final TimeSeriesBase e = getPrimaryTimeline();
        TwsGraphSettings rightAxisGraph = null;
        TimeSeriesBase rightAxis = null;
        for (int i = 0; i < getPrimaryLines().getSeriesCount(); i++) {
            final ChartSeries series = getPrimaryLines().getLine(i);
            String name = series.getName();
            final TwsGraphSettings gs = (TwsGraphSettings) getGraphSettings().get(name);
            if (gs == null) continue;
            if (gs.isPrimary()) continue;
            final String groupKey = gs.getGroupKey();
            if (Utils.isEmpty(groupKey)) continue;
            final String key = joinKey(groupKey, gs.getSourceType().getKey());
            final Double knownRatio = (Double) ratioByName.get(key);
            if (knownRatio != null) {
                ChartLogger.log(DebugArea.GRAPHS, Level.FINE, "Show ratio for " + name + " already known", new Object[]{knownRatio});
                series.setShowRatio(knownRatio.doubleValue());
                continue;
            }
            double showRatio;
            if (gs.getScaleType() == ScaleType.FIXED) {
                showRatio = gs.getFixedRatio();
                ChartLogger.log(DebugArea.GRAPHS, Level.FINE, "Using fixed show ratio for " + name, new Object[]{Double.valueOf(showRatio)});
            } else if (gs.getAxisSelection() == AxisSelection.DUAL) {
                if (rightAxisGraph == null) {
                    showRatio = 1;
                    rightAxisGraph = gs;
                    rightAxis = getPrimaryLines().getTimeline(i);
                    ChartLogger.log(DebugArea.GRAPHS, Level.FINE, "Using " + name + " as base for second Y-axis", new Object[0]);

                } else {
                    showRatio = computeShowRatio(rightAxisGraph, rightAxis, series);
                    ChartLogger.log(DebugArea.GRAPHS, Level.FINE, "Calculated show ratio for " + name + " (second Y-axis)", new Object[]{Double.valueOf(showRatio)});

                }
            } else {
                showRatio = computeShowRatio(primary, e, series);
                ChartLogger.log(DebugArea.GRAPHS, Level.FINE, "Calculated show ratio for " + name, new Object[]{Double.valueOf(showRatio)});
            }
            series.setShowRatio(showRatio);
            ratioByName.put(key, showRatio);
        }
    }

    private String joinKey(String key, String seriesName) {
        // Example: joinKey("7", "X") gives "7;X".
        return key + ';' + seriesName;
    }

    /**
     * Returns 1 for a composite contract not limited to its first leg, for a fixed-ratio source
     * type, in compare mode without compare scaling, and for a shared group key. Otherwise it is
     * the base's value over the series' value one minute (60000 ms) before the base's last time,
     * e.g. 200 / 50 = 4.0; a missing or non-positive value gives 1.
     */
    private double computeShowRatio(TwsGraphSettings graph, TimeSeriesBase primaryBars, ChartSeries series) {
        if (graph.getContractData().isComposite() && !graph.getContractData().isFirstOnly()) return 1;
        TwsGraphSettings showAs = series.getGraphSettings();
        boolean doAdjust;
        if (graph.getSourceType() != showAs.getSourceType()) {
            doAdjust = getChartSettings().isCompareMode();
        } else {
            if (graph.getSourceType().isRatioFixed()) return 1;
            doAdjust = getChartSettings().isCompareMode();
        }
        if (doAdjust && !getChartSettings().isCompareScaled()) return 1;
        if (Utils.areEqual(graph.getGroupKey(), showAs.getGroupKey())) return 1;
        long activeStart = primaryBars.getLastTime() - 60000L;
        double base = series.getValueAt(activeStart);
        double show = primaryBars.getValueAt(activeStart);
        return base == Double.MAX_VALUE || show == Double.MAX_VALUE ? 1 :
                base <= 0 || show <= 0 ? 1 : show / base;
    }

    /**
     * Indicates whether primary data is available.
     *
     * @return TRUE or FALSE depending on whether attribute is set or not
     */
    public boolean hasQuote() {
        final TimeSeriesBase e = getPrimaryTimeline();
        // False without a primary timeline.
        return e != null && e.hasQuote();
    }

    public TimeSeriesBase getPrimaryTimeline() {
        // Live charts use the primary bar series as their timeline.
        if (live) {
            return getPrimarySeries();
        }
        // Falls back to line 0 when no line is enabled, eligible and non-empty, and to the
        // primary bar series when the chart has no line.
        final int seriesIndex = findSeriesIndex();
        if (seriesIndex == NO_INDEX && getPrimaryLines().getSeriesCount() == ZERO) {
            return getPrimarySeries();
        }
        return seriesIndex != NO_INDEX ? getPrimaryLines().getTimeline(seriesIndex) :
                getPrimaryLines().getTimeline(0);
    }

    /**
     * Returns the primary value at the given time
     *
     * @param value Time
     *
     * @return Corresponding value
     */
    public double getValueAt(long value) {
        // The value comes from whichever timeline getPrimaryTimeline chooses.
        return getPrimaryTimeline().getValueAt(value);
    }

    private void detachUpdaters(final String name, final TwsGraphSettings gs) {
        // Updaters exist only in dynamic mode, so nothing is detached otherwise.
        if (gs == null || !isDynamicMode()) return;
        if (gs.isIndicator()) {
            detachIndicatorInputs(name, gs);
        } else {
            detachObservers(name);
        }
    }

    /**
     * Each input is unregistered from the calculator registry: a bar input under its own graph's
     * name, an indicator input under its derived graph's name. Only the first input's observer is
     * removed from its source, since combo is cleared after one pass; an indicator input's source
     * is its average's observable.
     */
    protected void detachIndicatorInputs(final String pendingId, TwsGraphSettings propertyGS) {
        boolean combo = true;
        final InputDescriptor[] inputs = propertyGS.getIndicator().getInputs();
        for (int i = 0; i < inputs.length; i++) {
            // Note that gs will return same ref. unless the input is an indicator
            final TwsGraphSettings gs = inputs[i].isIndicator() ? propertyGS.forInput(i, true) : propertyGS;
            final TwsGraphSettings derivedGS = gs.withTimeStep(getDefaultSettings());
            if (!inputs[i].isIndicator()) {
                getCalculatorRegistry().unregister(gs.getName(), pendingId);
            } else {
                getCalculatorRegistry().unregister(derivedGS.getName(), pendingId);
            }
            if (combo) {
                KeyObservable client;
                client = findSource(derivedGS.getName());
                if (inputs[i].isIndicator()) {
                    client = findAverage(derivedGS.getName(), gs.getName());
                }
                if (client != null) {
                    client.removeObserver(pendingId);
                }
                combo = false;
            }
        }
    }

    /**
     * Not live: the fuse timer holds the observer. Live: the update config holds it when one is
     * set, the fuse timer otherwise. A removed Emitter is also stopped and dropped from the
     * observers list.
     */
    private void detachObservers(String refreshId) {
        Observer pendingRouter;
        if (!live) {
            pendingRouter = getFuseTimer().getObserver(refreshId);
            getFuseTimer().removeObserver(refreshId);
        } else {
            final Observer barSource = getUpdateConfig();
            if (barSource != null) {
                pendingRouter = getUpdateConfig().getObserver(refreshId);
                getUpdateConfig().removeObserver(refreshId);
            } else {
                pendingRouter = getFuseTimer().getObserver(refreshId);
                getFuseTimer().removeObserver(refreshId);
            }
        }
        if (pendingRouter instanceof Emitter)
            removeObserver((Emitter) pendingRouter);
    }

    protected void removeSeparatePlot(GraphKey cqk, TwsGraphSettings gs) {
        removePlot(cqk, gs, getMarks());
    }

    /**
     * The plot is found by its descriptor and the graph key.
     */
    protected void removePlot(GraphKey cqk, TwsGraphSettings gs, SeparatePlots annotations) {
        annotations.removePlot(gs.getPlotDescriptor(), cqk);
    }

    /**
     * Removes series using specified parameters
     *
     * @param cqk     Graph key
     * @param name    Name of this graph as displayed to user
     */
    protected void removeSeriesByKey(GraphKey cqk, String name) {
        removeSeriesFromStore(cqk, name, getDatasetHolder());
    }

    /**
     * Removes series using specified parameters
     *
     * @param cqk   Graph key
     * @param name  Name of this graph as displayed to user
     */
    protected void removeSeriesFromStore(GraphKey cqk, String name, ChartDatasetHolder dataStore) {
        // A null key or an empty name removes nothing. The lines are removed under the key's name,
        // while the maps are keyed by the display name.
        if (cqk == null) {
            return;
        }
        if (!Utils.isNotEmpty(name)) {
            return;
        }
        final ChartSeries series = (ChartSeries) dataStore.getGraphSeries().get(name);
        if (series != null) {
            dataStore.getPrimaryLines().removeSeries(cqk.getName());
            dataStore.getGraphSeries().remove(name);
        }
        final ChartSeries treeGraphSeries = (ChartSeries) getGraphsByKey().get(name);
        if (treeGraphSeries != null) {
            dataStore.getTertiaryLines().removeSeries(cqk.getName());
            dataStore.getGraphsByKey().remove(name);
        }
        ChartLogger.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing series", series, treeGraphSeries});
        dataStore.getGraphSettings().remove(name);
    }

    /**
     * This method resets the state of this data manager
     */
    protected void reset() {
        // Restores the period and bar length to one second, clears the flags, the update config
        // and every limit, and stops the five-second updaters. forceUpdate follows the live flag.
        setPeriodSeconds(ONE_LONG);
        queryEnabled = false;
        barsEnabled = false;
        getDatasetHolder().setUpdateConfig((SeriesUpdater) null);
        forceUpdate = live;
        setBarLengthSeconds(ONE_LONG);
        snapshotTimeSet = false;
        usesBarData = false;
        finished = false;
        getDatasetHolder().setUpdateDefaults(chartSettings.getUpdateDefaults());
        // Dynamic mode's bars are updated by the chart data listener's update timer.
        if (isDynamicMode() && getFuseTimer() == null) getDatasetHolder().setUpdateHandler(dataSource);
        firstTime = Long.MAX_VALUE;
        minTime = Long.MAX_VALUE;
        minOpen = Long.MAX_VALUE;
        minClose = Long.MAX_VALUE;
        maxTime = Long.MIN_VALUE;
        maxClose = Long.MIN_VALUE;
        maxOpen = Long.MIN_VALUE;
        minLast = Long.MAX_VALUE;
        minFirst = Long.MAX_VALUE;
        primaryChanged = false;
        clearBarUpdaters();
        cache.clear();
        ratioByName.clear();
        clearSeriesIfNotEmpty();
    }

    protected void clearSeriesIfNotEmpty() {
        // The registry is cleared even when no indicator factory exists; the factory then forgets
        // this manager's id.
        getCalculatorRegistry().clear();
        IndicatorFactory indicatorFactory = IndicatorFactories.getFactory();

        if (indicatorFactory == null) return;

        indicatorFactory.removeManager(id);
    }

    private void clearSeries() {
        // The holder's series go first; then every query controller is cancelled and forgotten.
        getDatasetHolder().clearSeries();
        comboCalculator = null;
        for (Iterator iterator = seriesByName.values().iterator(); iterator.hasNext(); ) {
            final QueryController entry = (QueryController) iterator.next();
            if (entry != null) {
                entry.cancel();
            }
        }
        seriesByName.clear();
    }

    private void clearPending() {
        // Both the holder's pending entries and the queued indicators are dropped, so
        // processIndicators finds nothing afterwards.
        getDatasetHolder().clearPending();
        pendingIndicators.clear();
    }

    private void removeKeys(boolean clear) {
        // Every graph of the current settings is set up again through queryGraph, with clear
        // passed on as forceReload.
        for (Iterator iter = chartSettings.getGraphKeys().iterator(); iter.hasNext(); ) {
            final GraphKey cqk = (GraphKey) iter.next();
            queryGraph(chartSettings.getGraph(cqk), clear);
        }
    }

    public ChartSeries createSeries(String graphName, SeriesFactory chartFactory, TwsGraphSettings graphSettings, boolean interactive) {
        // A hidden chart (a moving average's) has no series factory: it draws no series.
        return chartFactory == null ? null : chartFactory.createSeries(graphName, graphSettings, interactive);
    }

    protected void registerSeriesOutputs(TwsGraphSettings gs, KeyObservable source,
                                         ChartSeries[] series,
                                         ChartSeries smartSeries) {
        // Main series are placed on a separate plot or among the primary lines. Every series is
        // stored under its series name, but settings are stored only under main names. One query
        // controller is kept per source type, and the smart series goes to the tertiary lines
        // under the first display name.
        final String[] displayNames = gs.getSourceType().getDisplayNames(gs, gs.getName());
        final String[] nameArray = gs.getSourceType().getSeriesNames(gs, gs.getName());
        for (int i = 0; i < series.length; i++) {
            if (gs.getSourceType().isMainSeries(gs, nameArray[i])) {
                if (gs.isSeparatePlot()) {
                    addSeparatePlot(displayNames[i], gs.getPlotDescriptor(),
                            gs.getSourceType(), series[i], true,
                            OutputDescriptor.LINE);
                } else {
                    getPrimaryLines()
                            .addSeries(displayNames[i], series[i], OutputDescriptor.LINE);
                }
            }
        }
        for (int i = 0; i < series.length; i++) {
            getGraphSeries().put(nameArray[i], series[i]);
            if (gs.getSourceType().isMainSeries(gs, nameArray[i])) {
                getGraphSettings().put(nameArray[i], gs);
            }
        }
        seriesByName.put(gs.getSourceType(), gs.getSourceType().createQueryController(this, gs));
        if (smartSeries != null) {
            getTertiaryLines().addSeries(displayNames[0],
                    smartSeries, OutputDescriptor.LINE);
            getGraphsByKey().put(nameArray[0], smartSeries);
        }
    }

    /**
     * With a live update config the updater observes that config. Otherwise it observes the fuse
     * timer, which a primary graph starts only when hasBarUpdaterFlag allows; the timer starts
     * after the observer is added, and its start date becomes firstTime.
     */
    private KeyObservable attachUpdater(TwsGraphSettings gs, String graphSource, SeriesUpdater updater) {
        if (live && getUpdateConfig() != null) {
            if (updater != null) {
                getUpdateConfig().addObserver(graphSource, updater);
            }
            return getUpdateConfig();
        }
        final boolean added = gs.isPrimary() && hasBarUpdaterFlag();
        if (added) {
            getDatasetHolder().setDataListener(dataListener);
            firstTime = getFuseTimer().getStartDate().getTime();
        }
        if (updater != null) {
            getFuseTimer().addObserver(graphSource, updater);
        }
        if (usesFiveSecUpdate(gs)) {
            getFuseTimer().setFiveSecMode(true);
        }
        if (added) {
            getFuseTimer().start();
        }
        return getFuseTimer();
    }

    /**
     * Indicators get the chart's bar size and the primary graph's base setting before being built.
     * Other graphs need a primary graph and a source type that accepts the chart's bar size and
     * the primary's time step.
     */
    protected void addIndicatorSeries(TwsGraphSettings gs, Instrument2 contract, boolean forceReload) {
        if (gs.isIndicator()) {
            // A study is computed from bars of its chart's bar size and data kind.
            gs.setGranularity(chartSettings.getBarSize());
            final TwsGraphSettings chartGraph = chartSettings.getPrimaryGraph();
            if (chartGraph != null) gs.setBaseSetting(chartGraph.getBaseSetting());
            addCalculatedSeries(gs, forceReload);
            return;
        }

        final TwsGraphSettings timeStepOwner = chartSettings.getPrimaryGraph();
        if (timeStepOwner == null) return;

        if (gs.getSourceType().accepts(chartSettings.getBarSize(), timeStepOwner.getTimeStep())) {
            addLineSeries(gs, contract);
        }
    }

    /**
     * Adds calculated series using specified parameters
     *
     * @param gs          Graph settings
     * @param reloading   Flag used to indicate whether chart needs to be re-created
     */
    protected void addCalculatedSeries(TwsGraphSettings gs, boolean reloading) {
        // Marks the manager finished. A bid/ask-based indicator is rejected with an exception.
        // When reloading is true the indicator is queued and is connected on the next addSeries,
        // through processIndicators.
        finished = true;
        if (gs.isBidAskBased()) {
            throw new IllegalArgumentException("Error: Calculated Value based on Bid/Ask Graph is not supported");
        }
        createIndicator(gs, reloading, true);
    }

    /**
     * Adds historical data series using specified parameters.
     *
     * @param gs              Graph settings
     * @param contract        this instance's contract
     */
    protected void addLineSeries(TwsGraphSettings gs, Instrument2 contract) {
        // One line is created per series name of the source type. Non-plain lines get tick mode
        // and the graph's visibility. A combo needs at least two lines for its calculator. In
        // dynamic mode an updater is attached before the outputs are registered.
        final SourceType source = gs.getSourceType();
        gs.setSupported(isSupported(gs));
        final ChartSeries[] series =
                new ChartSeries[source.getSeriesCount(gs)];
        final boolean showMode = gs.isVisible();
        for (int i = 0; i < series.length; i++) {
            final String label = source.getSeriesNames(gs, gs.getName())[i];
            series[i] = createSeries(label, chartFactory, gs, false);
            if (!gs.getSourceType().isPlain()) {
                // Tick mode is on for a contract whose symbol starts with TICK- or for a stepped
                // source type.
                series[i].setTickMode(isTickData(contract) || gs.getSourceType().isStepped());
                series[i].setVisible(showMode);
            }
        }
        final boolean smartMode = gs.isSmart();
        ChartSeries smartSeries = null;
        if (smartMode && (source == SourceTypes.PRIMARY)) {
            // A smart primary line resets lastPeriod to 1 and adds an auxiliary series under the
            // first series name.
            lastPeriod = ONE;
            smartSeries = createSeries(
                    source.getSeriesNames(gs, gs.getName())[0], chartFactory, gs, false
            );
            smartSeries.setAuxVisible(showMode);
        }
        if (gs.isCombo()) {
            if (series.length > ONE) {
                comboCalculator = createComboCalculator(
                        contract, gs, series[0], series[1]
                );
            } else { // combo with wrong data type
                Utils.logWarning("combo with wrong source type: " + source + ' ' + gs);
            }
        }
        KeyObservable client = null;
        if (isDynamicMode()) {
            client = createLineUpdater(series, gs, contract, smartMode, smartSeries);
        }
        registerSeriesOutputs(gs, client, series, smartSeries);
    }

    private KeyObservable createLineUpdater(ChartSeries[] series, TwsGraphSettings gs, Instrument2 contract,
                                            boolean smartMode, ChartSeries smartSeries) {

        // A combo uses a ComboLineUpdater over the line combo calculator; other graphs get the
        // source type's updater. The updater is started, subscriptions are refreshed and then it
        // is activated, and it observes under the first line's name.
        SeriesUpdater updater = gs.isCombo()
                ? new ComboLineUpdater(dataListener, (LineComboCalculator) comboCalculator)
                : gs.getSourceType()
                .createUpdater(dataListener, contract, series, smartMode, smartSeries);
        if (updater != null) {
            addObserver(updater);
            connection.refreshSubscriptions();
            updater.activate();
        }
        return attachUpdater(gs, (series[0]).getName(), updater);
    }

    /**
     * The query and bar flags are left as they are. The bid/ask series is named after series name
     * 2 and marks the manager as using bar data. A combo builds its bar calculator before the
     * updater is attached, because attachBarUpdater starts it.
     */
    protected void addBidAskSeries(TwsGraphSettings gs, long defaultInterval, Instrument2 contract) {
        queryEnabled |= false;
        barsEnabled |= false;

        final String seriesName = gs.getSourceType().getSeriesNames(gs, gs.getName())[2];
        final HighLowDataSeriesBidAsk series =
                new HighLowDataSeriesBidAsk(getBidAskSeries(), gs, seriesName, period * 1000, barLength * 1000, chartFactory);
        usesBarData |= true;
        if (gs.isCombo()) {
            comboCalculator = createBarCombo(contract, gs, series);
        }
        KeyObservable client = null;
        if (isDynamicMode()) {
            client =
                    attachBarUpdater(gs, contract, null, series, gs.isCombo() ? (BarComboCalculator) comboCalculator : null, false, null, defaultInterval);
        }
        registerBidAskSeries(gs, client, series);
    }

    private void checkLegs(Instrument2 contract, TwsGraphSettings gs) {

        // Each leg missing from the instrument cache is logged as severe; the loop goes on and
        // nothing is stopped.
        for (Leg leg : (Iterable<Leg>) contract.getLegs()) {
            final Instrument2 legContract = connection.getInstrumentCache().getInstrument(leg.getSecurityKey());
            if (legContract == null) {
                ChartLogger.log(DebugArea.QUERY_RESPONSE, Level.SEVERE, this, new Object[]{"Leg EC not found", gs});
            }
        }
    }

    /**
     * One bid/ask series is stored under its open, close and range names (indices 0, 1 and 2) in
     * the bid/ask map and the settings map. It joins the collection under display name 2, and the
     * collection's period is set in milliseconds.
     */
    protected void registerBidAskSeries(TwsGraphSettings gs, KeyObservable client, HighLowDataSeriesBidAsk series) {
        final String rangeName = gs.getSourceType().getDisplayNames(gs, gs.getName())[2];
        // Unique graph series names for this graphSettings.
        final String[] seriesNames = gs.getSourceType().getSeriesNames(gs, gs.getName());

        String openSeriesName = seriesNames[0];
        String closeSeriesName = seriesNames[1];
        String rangeSeriesName = seriesNames[2];
        getBidAskSeries().addSeries(rangeName, series);
        getBidAskSeries().setPeriod(period * 1_000);
        getBidAskMap().put(rangeSeriesName, series);
        getBidAskMap().put(openSeriesName, series);
        getBidAskMap().put(closeSeriesName, series);

        getGraphSettings().put(rangeSeriesName, gs);
        getGraphSettings().put(openSeriesName, gs);
        getGraphSettings().put(closeSeriesName, gs);
    }

    /**
     * Turns the bar flag on. The series uses the period and bar length converted to milliseconds,
     * e.g. 60 s and 5 s give 60000 and 5000.
     */
    protected void addHighLowSeries(TwsGraphSettings gs, long defaultInterval, Instrument2 contract, boolean forceReload) {
        queryEnabled |= false;
        barsEnabled |= true;

        final String seriesName = gs.getSourceType().getSeriesNames(gs, gs.getName())[0];
        final HighLowDataSeries series =
                new HighLowDataSeries(
                        getHighLowSeries(),
                        getId(), gs,
                        seriesName, period * 1000, barLength * 1000, chartFactory
                );

        KeyObservable updateMediator = null;
        if (isDynamicMode()) {
            updateMediator =
                    attachBarUpdater(gs, contract, series, null, null, false, null, defaultInterval);
        }
        registerHighLowSeries(gs, updateMediator, series);
    }

    protected void registerHighLowSeries(TwsGraphSettings gs, KeyObservable client, HighLowDataSeries series) {
        final String[] displayNames = gs.getSourceType().getDisplayNames(gs, gs.getName());
        final String[] seriesNames = gs.getSourceType().getSeriesNames(gs, gs.getName());

        final String displaySeriesName = displayNames[0];
        final String seriesName = seriesNames[0];

        // The collection takes the display name, while the maps take the series name.
        getHighLowSeries().addSeries(displaySeriesName, series);
        getHighLowSeries().setPeriod(period * 1_000);

        getHighLowMap().put(seriesName, series);
        getGraphSettings().put(seriesName, gs);
    }

    /**
     * Snapshot series get no updater, even in dynamic mode; both flags are turned on.
     */
    protected void addSnapshotSeries(TwsGraphSettings gs) {
        queryEnabled |= false;
        barsEnabled |= ENABLED;

        final SourceType source = gs.getSourceType();
        final String[] displayNames = source.getDisplayNames(gs, gs.getName());
        final String[] seriesNames = source.getSeriesNames(gs, gs.getName());

        final String displaySeriesName = displayNames[0];
        final String seriesName = seriesNames[0];

        final HighLowDataSeries series =
                new HighLowDataSeries(
                        getHighLowSeries(),
                        getId(), gs,
                        seriesName, period * 1_000, getBarLength() * 1_000, chartFactory
                );

        getHighLowSeries().addSeries(displaySeriesName, series);
        getHighLowSeries().setPeriod(period * 1_000);

        getHighLowMap().put(seriesName, series);
        getGraphSettings().put(seriesName, gs);
    }

    /**
     * Turns the query flag on and records the period as lastPeriod. A smart graph gets an
     * auxiliary line that follows the graph's visibility.
     */
    protected void addBarSeries(TwsGraphSettings gs, long defaultInterval, Instrument2 contract, boolean forceReload) {
        queryEnabled |= true;
        barsEnabled |= false;
        lastPeriod = period;

        final String seriesName = gs.getSourceType().getSeriesNames(gs, gs.getName())[0];
        final HighLowDataSeries series =
                new HighLowDataSeries(
                        getHighLowSeries(),
                        getId(), gs,
                        seriesName, period * 1000, barLength * 1000, chartFactory
                );

        final boolean smartMode = gs.isSmart();
        final boolean showMode = gs.isVisible();
        series.setVisible(showMode);

        final ChartSeries smartSeries = smartMode ?
                createSeries(seriesName, chartFactory, gs, false) : null;
        if (smartSeries != null) {
            smartSeries.setAuxVisible(showMode);
        }

        KeyObservable client = null;
        if (isDynamicMode()) {
            client =
                    attachBarUpdater(gs, contract, series, null, null, smartMode, smartSeries, defaultInterval);
        }
        registerHighLowSeries(gs, client, series, smartSeries);
    }

    /**
     * Like the three-argument overload, but also adds the smart series to the tertiary lines and
     * the smart-series map under the series name.
     */
    protected void registerHighLowSeries(TwsGraphSettings gs, KeyObservable client, HighLowDataSeries series,
                                         ChartSeries smartSeries) {
        SourceType source = gs.getSourceType();

        String[] displayNames = source.getDisplayNames(gs, gs.getName());
        String[] seriesNames = source.getSeriesNames(gs, gs.getName());

        String displaySeriesName = displayNames[0];
        String seriesName = seriesNames[0];

        getHighLowSeries().addSeries(displaySeriesName, series);
        getHighLowSeries().setPeriod(period * 1000);

        getHighLowMap().put(seriesName, series);
        getGraphSettings().put(seriesName, gs);
        if (smartSeries != null) {
            getTertiaryLines().addSeries(displaySeriesName,
                    smartSeries, OutputDescriptor.LINE);
            getGraphsByKey().put(seriesName, smartSeries);
        }
    }

    private KeyObservable attachBarUpdater(TwsGraphSettings gs, Instrument2 contract, HighLowDataSeries series, HighLowDataSeriesBidAsk bidAskSeries,
                                           BarComboCalculator comboCalculator5sec, boolean smartMode, ChartSeries smartSeries, long defaultInterval) {
        // A combo installs a ComboBarUpdater as the update config. Otherwise a created bar updater
        // replaces the config, and a null updater leaves the old one.
        if (gs.isCombo()) {
            getDatasetHolder().setUpdateConfig(createUpdateConfigFor(comboCalculator5sec));
        } else {
            final BarUpdater updater5sec =
                    createBarUpdater(gs.getSourceType(), contract, series, bidAskSeries, smartMode, smartSeries, defaultInterval);
            if (updater5sec != null) {
                getDatasetHolder().setUpdateConfig(updater5sec);
            }
        }
        if (comboCalculator5sec != null) {
            comboCalculator5sec.start();
        }
        // The fuse timer observes the update config under the bid/ask series' name for a bid/ask
        // source, under the high/low series' name otherwise.
        String sourceForUpdater = gs.getSourceType().isBidAsk() ? bidAskSeries.getName() : series.getName();
        getDatasetHolder().setDataListener(dataListener);
        // The start date is read before start, and firstTime records it once the timer runs.
        final Date firstDate = getFuseTimer().getStartDate();
        getFuseTimer().addObserver(sourceForUpdater, getUpdateConfig());
        if (usesFiveSecUpdate(gs)) {
            getFuseTimer().setFiveSecMode(true);
        }
        getFuseTimer().start();
        firstTime = firstDate.getTime();
        return getFuseTimer();
    }

    private SeriesUpdater createUpdateConfigFor(BarComboCalculator comboCalculator5sec) {
        // The combo updater is started and subscriptions are refreshed before it becomes the
        // update config.
        final ComboBarUpdater updater5sec = new ComboBarUpdater(dataListener, comboCalculator5sec);
        addObserver(updater5sec);
        connection.refreshSubscriptions();
        return updater5sec;
    }

    /**
     * Queries for series using specified parameters
     *
     * @param gs Settings of the graph to implement
     */
    private void queryGraph(TwsGraphSettings gs, boolean forceReload) {
        // A missing contract is accepted only for composite contract data; otherwise the graph is
        // logged and skipped.
        Instrument2 contract = gs.getContract(connection);
        if (contract == null) {
            CompositeChartContractData cef = gs.getContractData();
            if (cef == null || !gs.getContractData().isComposite()) {
                Utils.logInfo("Exchange Currency is null " + gs);
                return;
            }
        }
        TimeStep defaultInterval = gs.getTimeStep();
        // An auto time step keeps the period at least one second and goes the indicator or line
        // way.
        if (defaultInterval.isAuto()) {
            setPeriodSeconds(Math.max(1, period));
            addIndicatorSeries(gs, contract, forceReload);
            return;
        }
        // Example: a 60000 ms step with a current period of 5 gives interval 60, so the period
        // becomes 60. The period only grows across graphs until the next reset; the bar length
        // becomes 5 with 5-second updates, 1 otherwise.
        final long interval = defaultInterval.getMillis() / 1000;
        long barSize = Math.max(interval, period);
        setPeriodSeconds(barSize);
        barSize = usesFiveSecUpdate(gs) ? FIVE_LONG : ONE_LONG_B;
        setBarLengthSeconds(barSize);

        // Bid/ask, the two snapshot kinds and high/low have their own builders; every other source
        // type builds a bar series.
        if (gs.getSourceType() == SourceTypes.BID_ASK) {
            addBidAskSeries(gs, interval, contract);
        } else if ((gs.getSourceType() == SourceTypes.SNAPSHOT_BARS) || (gs.getSourceType() == SourceTypes.SNAPSHOT_LINES)) {
            addSnapshotSeries(gs);
        } else if (gs.getSourceType() == SourceTypes.HIGH_LOW) {
            addHighLowSeries(gs, interval, contract, forceReload);
        } else {
            addBarSeries(gs, interval, contract, forceReload);
        }
    }

    /**
     * The keys of the legs of a combo graph, in leg order: each leg's contract id, exchange and
     * instrument type.
     */
    public Iterator legIterator(List legs, TwsGraphSettings gs) {
        // One key per leg, in the list's order, from its security's conid and exchange and the
        // leg's product type.
        final List keys = new ArrayList();
        for (Iterator i = legs.iterator(); i.hasNext(); ) {
            final Leg leg = (Leg) i.next();
            keys.add(new LegKey(leg.getSecurity().getConid(), leg.getSecurity().getExchange(), leg.getProductType()));
        }
        return keys.iterator();
    }

    public Iterator getContractIterator(Instrument2 contract, TwsGraphSettings gs) {
        // Multi-leg contracts iterate their legs after logging each leg whose contract is not
        // cached. Other graphs iterate the composite contract list, or get null when it is empty.
        // Either way each entry is handed on as the leg data of the combo.
        final List legs = new ArrayList();
        // A leg sold in negative quantity gets 'S', any other 'B'; every leg gets price factor
        // 1.0.
        if (contract != null && InstrumentType.MULTI_LEG == contract.getType()) {
            checkLegs(contract, gs);
            for (Iterator i = contract.getLegs().iterator(); i.hasNext(); ) {
                final Leg leg = (Leg) i.next();
                legs.add(new ComboLegData(leg.getSecurity().getConid(), leg.getSecurity().getExchange(),
                        leg.getProductType(), leg.getSignedQuantity() < 0 ? 'S' : 'B', leg.getQuantity(), 1.0));
            }
            return legs.iterator();
        }
        final ListOfChartContractData contracts = gs.getContractData().getContracts();
        if (contracts.size() <= ZERO) {
            return null;
        }
        // A subtracted contract has a negative ratio: it is a sold leg.
        for (Iterator i = contracts.iterator(); i.hasNext(); ) {
            final ChartContractData data = (ChartContractData) i.next();
            // Example: a contract with ratio -2 becomes an 'S' leg of quantity 2.
            legs.add(new ComboLegData(data.getConid(), data.getExchange(), data.getSecType(),
                    data.getRatio() < 0 ? 'S' : 'B', Math.abs(data.getRatio()), 1.0));
        }
        return legs.iterator();
    }

    private LineComboCalculator createComboCalculator(Instrument2 contract,
                                                      TwsGraphSettings gs, ChartSeries lineUp,
                                                      ChartSeries lineDown) {
        // No legs means no calculator. Each leg is added in order, and only the first leg's combo
        // names are added to the series names. The calculator is initialized before its contract
        // is set.
        final Iterator contractLimits = getContractIterator(contract, gs);
        if (contractLimits == null) {
            Utils.logWarning("can't createLineSeriesForCombo");
            return null;
        }
        final LineComboCalculator comboSeries =
                new LineComboCalculator(this, new LineAdapter(lineUp), new
                        LineAdapter(lineDown), gs
                );

        boolean record = true;
        while (contractLimits.hasNext()) {
            final ComboLegData source = (ComboLegData) contractLimits.next();
            final StringBuilder buffer = new StringBuilder();
            buffer.append(source.getConid());

            addLineLeg(gs, source, comboSeries);
            if (record) {
                final String[] labels = ChartUtils.comboNames(buffer.toString(), gs);
                for (int i = 0; i < labels.length; i++) {
                    getSeriesNames().add(labels[i]);
                }
                record = false;
            }
        }
        comboSeries.initialize();
        comboSeries.setContract(contract);
        return comboSeries;
    }

    protected void addLineLeg(TwsGraphSettings gs, ComboLegData source,
                              LineComboCalculator comboSeries) {

        // Both leg lines are named from the combo names of the leg's conid and carry the leg's own
        // settings.
        final StringBuilder buffer = new StringBuilder();
        buffer.append(source.getConid());
        final String[] labels =
                ChartUtils.comboNames(buffer.toString(), gs);


        final String lineUpName = labels[0];
        final String lineDownName = labels[1];

        registerLineLeg(gs,
                source,
                comboSeries,
                null,
                createSeries(lineUpName, chartFactory, gs.forLeg(source), false),
                createSeries(lineDownName, chartFactory, gs.forLeg(source), false)
        );
    }

    protected void registerLineLeg(TwsGraphSettings gs, ComboLegData source,
                                   LineComboCalculator comboSeries, KeyObservable client,
                                   ChartSeries lineUp,
                                   ChartSeries lineDown) {
        // A conid of 0 registers nothing.
        if (source.getConid() == ZERO) return;

        final StringBuilder buffer = new StringBuilder();
        buffer.append(source.getConid());
        final String[] labels =
                ChartUtils.comboNames(buffer.toString(), gs);

        final String lineUpName = labels[0];
        final String lineDownName = labels[1];

        final int multiplier = source.getRatio();
        final char fill = source.getAction();
        final Instrument2 contract =
                connection.getInstrumentCache().findInstrument(new ConidExchangePair(
                        source.getConid(), source.getExchange())
                );
        // When the leg's contract is not cached, nothing is registered for the leg: the lines,
        // maps and calculator stay unchanged.
        if (contract == null) {
            Utils.logSevere("ec not found for " + source.getConid() + '@' + source.getExchange()
            );
            return;
        }
        final PriceMath pc = contract.getPriceMath();
        // The leg calculator gets the leg's ratio, price factor and buy/sell action, and writes
        // into the combo's target.
        final LineLegCalculator lineCalc = new LineLegCalculator(pc, multiplier, source.getPriceFactor(), fill, lineUp, lineDown, comboSeries.getTarget());

        connection.refreshSubscriptions();
        comboSeries.addLeg(lineCalc);
        final TwsGraphSettings derivedGS = gs.forLeg(source);

        getGraphSettings().put(lineUpName, derivedGS);
        getGraphSettings().put(lineDownName, derivedGS);

        getSecondaryLines().addSeries(lineUpName, lineUp, OutputDescriptor.LINE);
        getSecondaryLines().addSeries(lineDownName, lineDown, OutputDescriptor.LINE);
        final InstrumentType source1 = source.getInstrumentType();
        // For a LINKED leg, the up line is linked to the down line.
        if (source1 == InstrumentType.LINKED) {
            lineUp.setLinked(new ChartSeries[]{lineDown});
        }
        getCalcSeries().put(lineUpName, lineUp);
        getCalcSeries().put(lineDownName, lineDown);

        // The leg lines also join the primary lines only when legs are shown, the combo is not
        // limited to its first leg, and the leg's conid is among its contracts.
        if (!gs.getContractData().isShowLegs()) {
            return;
        }
        if (gs.getContractData().isFirstOnly()) {
            return;
        }
        if (!gs.getContractData().contains(source.getConid())) {
            return;
        }
        final String[] staticNames = ChartUtils.comboSeriesNames(gs);
        getPrimaryLines().addSeries(staticNames[0], lineUp, OutputDescriptor.LINE);
        getPrimaryLines().addSeries(staticNames[1], lineDown, OutputDescriptor.LINE);
    }

    private BarComboCalculator createBarCombo(Instrument2 contract, TwsGraphSettings gs, HighLowDataSeriesBidAsk barSeries) {
        // Like the line combo, but the range collection's period is set before prepare, and
        // prepare runs before initialize.
        final Iterator contractLimits = getContractIterator(contract, gs);
        if (contractLimits == null) {
            Utils.logWarning("createBarSeriesForCombo");
            return null;
        }
        final BarComboCalculator comboSeries =
                new BarComboCalculator(
                        this, barSeries, gs
                );

        boolean useSourceName = true;
        while (contractLimits.hasNext()) {
            final ComboLegData source = (ComboLegData) contractLimits.next();
            final StringBuilder buffer = new StringBuilder();
            buffer.append(source.getConid());
            final String[] labels =
                    ChartUtils.comboNames(buffer.toString(), gs);
            final String histoLowName = labels[0];
            final String histoHighName = labels[1];
            final String rangeName = labels[2];
            if (useSourceName) {
                getSeriesNames().add(rangeName);
                getSeriesNames().add(histoLowName);
                getSeriesNames().add(histoHighName);
                useSourceName = false;
            }
            addBarLeg(gs, source, comboSeries);
        }
        getRangeSeries().setPeriod(period * 1000);
        comboSeries.prepare();
        comboSeries.initialize();
        comboSeries.setContract(contract);
        return comboSeries;
    }

    protected void addBarLeg(TwsGraphSettings graph, ComboLegData source, BarComboCalculator comboSeries) {

        final StringBuilder buffer = new StringBuilder();
        buffer.append(source.getConid());
        final String[] labels = ChartUtils.comboNames(buffer.toString(), graph);
        final String rangeName = labels[2];

        // A leg's bar length is always 1000 ms, whatever the chart's bar length.
        final HighLowDataSeriesBidAsk barSeries =
                new HighLowDataSeriesBidAsk(getRangeSeries(),
                        graph, rangeName, period * 1_000, ONE_LONG * 1_000, chartFactory
                );
        registerBarLeg(graph, source, comboSeries, null, barSeries);
    }

    protected void registerBarLeg(TwsGraphSettings gs, ComboLegData source,
                                  BarComboCalculator comboSeries, KeyObservable client,
                                  HighLowDataSeriesBidAsk barSeries) {
        // Unlike line legs, the maps and settings entries are made before the contract lookup, so
        // a leg whose contract is not cached keeps those entries but gets no calculator.
        if (source.getConid() == ZERO) return;
        final StringBuilder buffer = new StringBuilder();
        buffer.append(source.getConid());
        final String[] labels = ChartUtils.comboNames(buffer.toString(), gs);
        final String openName = labels[0];
        final String closeName = labels[1];
        final String rangeName = labels[2];
        getRangeSeries().addSeries(rangeName, barSeries);
        getBidAskByName().put(rangeName, barSeries);
        getBidAskByName().put(openName, barSeries);
        getBidAskByName().put(closeName, barSeries);
        final TwsGraphSettings derivedGS = gs.forLeg(source);
        getGraphSettings().put(openName, derivedGS);
        getGraphSettings().put(closeName, derivedGS);
        getGraphSettings().put(rangeName, derivedGS);
        final int multiplier = source.getRatio();
        final char fill = source.getAction();
        final Instrument2 contract = connection.getInstrumentCache().findInstrument(new ConidExchangePair(
                source.getConid(), source.getExchange())
        );
        if (contract == null) {
            Utils.logSevere("ec not found for " + source.getConid() + '@' + source.getExchange()
            );
            return;
        }
        final PriceMath pc = contract.getPriceMath();
        final BarLegCalculator lineCalc = new BarLegCalculator(pc, multiplier, source.getPriceFactor(), fill, barSeries, comboSeries.getTarget());

        comboSeries.addLeg(lineCalc);
    }

    /**
     * False only when the fuse timer is running and owned by this chart's data listener; true when
     * there is no timer, when it is stopped, or when another listener owns it.
     */
    private boolean hasBarUpdaterFlag() {
        if (getFuseTimer() == null) return true;
        return !(getFuseTimer().isRunning()
                && (getFuseTimer().getOwnerId() == dataListener.getId()));
    }

    public void processIndicators() {
        // Each queued indicator is connected and registered in queue order, then the queue is
        // emptied.
        for (Iterator iterator = pendingIndicators.iterator();
             iterator.hasNext(); ) {
            IndicatorInfo info = (IndicatorInfo) iterator.next();
            connectIndicator(info);
            registerIndicatorOutputs(info.getSettings(),
                    info.getSource(), info.getSeries(), info.getInputs(), info.getAlgorithm());
        }
        pendingIndicators.clear();
    }

    /**
     * One output series is made per indicator output. With indicatorMode false the indicator is
     * connected and registered at once; with true it is queued for processIndicators. displayMode
     * adds the outputs to the plots in both cases.
     */
    protected IndicatorInput createIndicator(TwsGraphSettings gs,
                                             boolean indicatorMode, boolean displayMode) {
        final String[] displayNames = gs.getIndicator().getDisplayNames(gs);
        final String[] seriesNames = gs.getIndicator().getCacheKeys(gs);
        final ChartSeries[] series =
                new ChartSeries[gs.getIndicator().getOutputCount()];
        for (int i = 0; i < series.length; i++) {
            series[i] = createSeries(seriesNames[i], chartFactory, gs, false);
        }
        final IndicatorInfo info = new IndicatorInfo(series, gs);
        if (!indicatorMode) {
            connectIndicator(info);
            IInputSeries[] inputSeries = info.getInputs();
            registerIndicatorOutputs(gs, info.getSource(), series, inputSeries, info.getAlgorithm());
        } else {
            pendingIndicators.add(info);
        }
        if (displayMode) {
            addIndicatorOutputs(gs, displayNames, series);
        }
        return new IndicatorInput(getOutputSeries(info), info.getInputs(), info.getAlgorithm());
    }

    protected void addIndicatorOutputs(TwsGraphSettings gs, String[] displayNames, ChartSeries[] series) {
        final IndicatorDescriptor descriptor = gs.getIndicatorDescriptor();
        final IndicatorSpec indicator = gs.getIndicator();
        // Each output keeps its own descriptor from the indicator spec, paired by index with its
        // display name.
        for (int i = 0; i < series.length; i++) {
            final OutputDescriptor od = gs.getIndicator().getOutput(i);
            addIndicatorOutput(displayNames[i], descriptor,
                    indicator, series[i], true, od);
        }
    }

    protected IOutputSeries[] toOutputSeries(ChartSeries[] series) {
        // Each call wraps the series in new LineAdapter objects, so separate calls give separate
        // adapters over the same series.
        List txLines = new ArrayList();
        for (int i = 0; i < series.length; i++) {
            LineAdapter txLine = new LineAdapter(series[i]);
            txLines.add(txLine);
        }
        return (IOutputSeries[]) txLines.toArray(new IOutputSeries[txLines.size()]);
    }

    private IOutputSeries[] getOutputSeries(final IndicatorInfo indicatorInfo) {
        return toOutputSeries(indicatorInfo.getSeries());
    }

    /**
     * One bar input is built and shared by every non-indicator input. Indicator inputs are built
     * recursively, counted apart from i. The algorithm is registered under the input names and, in
     * dynamic mode only, is attached to the first input's source.
     */
    private void connectIndicator(final IndicatorInfo indicatorInfo) {
        final TwsGraphSettings gs = indicatorInfo.getSettings();
        final InputDescriptor[] inputs = gs.getIndicator().getInputs();
        final IOutputSeries[] outputSeries = getOutputSeries(indicatorInfo);

        final IInputSeries[] input = new IInputSeries[inputs.length];
        final BarAdapter baseInput = createBarInput(gs);
        int count = 0;
        for (int i = 0; i < inputs.length; i++) {
            if (inputs[i].isIndicator()) {
                input[i] = createIndicatorInput(gs, count++, inputs[i].show());
            } else {
                input[i] = baseInput;
            }
        }
        // The outputs are indexed as the first input's values (an average's from its first full
        // period on), so they are written at the times of that input's values.
        for (int i = 0; i < outputSeries.length; i++) {
            if (outputSeries[i] instanceof LineAdapter) ((LineAdapter) outputSeries[i]).setTimeline(input[0]);
        }
        final IIndicatorAlgorithm replyClient =
                gs.getIndicator().createAlgorithm(
                        id, gs.getIndicatorClass(), outputSeries, input,
                        baseInput.getTimeStep(), this
                );


        boolean registered = false;
        for (int i = 0; i < inputs.length; i++) {
            if (inputs[i].isIndicator()) {
                final String graphName = ((IndicatorInput) input[i]).getGraphName();
                // Each indicator input registers the algorithm under that input's graph name; the
                // bar input registers it once, under the indicator's input name.
                getCalculatorRegistry().register(graphName, outputSeries[0].getName(),
                        replyClient
                );
            } else if (!registered) {
                final String graphName = gs.getIndicator().getInputName(gs);
                getCalculatorRegistry().register(graphName, outputSeries[0].getName(),
                        replyClient
                );
                registered = ENABLED;
            }
        }
        // An indicator read only from other indicators is run under its own input's name as well,
        // which its graph's bars come under.
        if (!registered) {
            getCalculatorRegistry().register(gs.getIndicator().getInputName(gs), outputSeries[0].getName(), replyClient);
        }
        KeyObservable source = null;
        // Outside dynamic mode no source is attached, but the algorithm and inputs are still
        // stored.
        if (!isDynamicMode()) {
            indicatorInfo.setAlgorithm(replyClient);
            indicatorInfo.setInputs(input);
            indicatorInfo.setSource(source);
            return;
        }
        // The first input decides the source: an indicator input is attached to its average's
        // observable, a bar input to its series' observable.
        if (inputs[0].isIndicator()) {
            source =
                    attachIndicatorToInput(replyClient, outputSeries[0].getName(),
                            (IndicatorInput) input[0]
                    );
        } else {
            source =
                    attachIndicatorToBars(replyClient, outputSeries[0].getName(),
                            (BarAdapter) input[0]
                    );
        }
        indicatorInfo.setAlgorithm(replyClient);
        indicatorInfo.setInputs(input);
        indicatorInfo.setSource(source);
    }

    private IndicatorInput createIndicatorInput(TwsGraphSettings gs, int i, boolean showInput) {
        // A nested indicator is connected at once (indicatorMode false) and is displayed only when
        // its input is shown.
        final TwsGraphSettings inputGS = gs.forInput(i, false);
        return createIndicator(inputGS, false, showInput);
    }

    protected void registerIndicatorOutputs(TwsGraphSettings gs,
                                            KeyObservable updateMediator,
                                            ChartSeries[] series,
                                            IInputSeries[] inputSeries,
                                            IIndicatorAlgorithm replyClient) {

        // The settings are stored under the input key and each cache key; each output series is
        // stored under its cache key.
        final String inputKey = gs.getIndicator().getInputKey(gs);
        getGraphSettings().put(inputKey, gs);

        final String[] cacheKeys = gs.getIndicator().getCacheKeys(gs);
        for (int i = 0; i < series.length; i++) {

            getGraphSettings().put(cacheKeys[i], gs);

            getGraphSeries().put(cacheKeys[i], series[i]);
        }
    }

    protected void addIndicatorOutput(String graphName, IndicatorDescriptor descriptor,
                                      IndicatorSpec properties, ChartSeries series,
                                      boolean showMode, OutputDescriptor outputDescriptor) {
        // A separate descriptor goes to the separate plots, casting the descriptor and spec to
        // plot types; any other goes to the primary lines.
        if (!descriptor.isSeparate()) {
            addLineOutput(graphName, series, showMode, outputDescriptor);
        } else {
            addSeparateSeries(graphName, (PlotDescriptor) descriptor, (PlotProperties) properties, series, showMode, outputDescriptor);
        }
    }

    private void addSeparateSeries(String graphName,
                                   PlotDescriptor descriptor,
                                   PlotProperties properties,
                                   ChartSeries series, boolean showMode,
                                   OutputDescriptor outputDescriptor) {


        addSeparatePlot(graphName, descriptor, properties, series, showMode, outputDescriptor);

    }

    private void addSeparatePlot(String graphName,
                                 PlotDescriptor descriptor,
                                 PlotProperties properties,
                                 ChartSeries series, boolean showMode,
                                 OutputDescriptor outputDescriptor) {

        getMarks().addPlot(
                descriptor, properties, getId(), graphName,
                series, outputDescriptor, showMode
        );

    }

    private void addLineOutput(String graphName,
                               ChartSeries series, boolean showMode,
                               OutputDescriptor outputDescriptor) {
        // addIndicatorOutputs always passes true here, so indicator lines are added as overlays.
        if (showMode) {
            getPrimaryLines().addOverlay(graphName,
                    series, outputDescriptor
            );
        } else {
            getPrimaryLines().addSeries(graphName,
                    series, outputDescriptor
            );

        }
    }

    private KeyObservable attachIndicatorToBars(IIndicatorAlgorithm replyClient,
                                                String seriesName,
                                                BarAdapter input) {
        // The IndicatorUpdater is made even when no source exists; it is attached only when one is
        // found.
        KeyObservable source = findSource(input.getSeries().getName());
        IndicatorUpdater client = new IndicatorUpdater(dataListener, replyClient);
        if (source != null) {
            source.addObserver(seriesName, client);
        }
        return source;
    }

    private KeyObservable findSource(String sourceName) {
        KeyObservable source = null;

        Observer client = null;
        // Live with an update config: a primary name maps to the config itself, any other name to
        // the observer registered under it. Otherwise the fuse timer's observer is used. A found
        // observer that is not a KeyObservable raises ClassCastException.
        if (live && getUpdateConfig() != null) {
            client = isPrimary(sourceName) ?
                    getUpdateConfig() :
                    getUpdateConfig().getObserver(sourceName);
        } else {
            client = getFuseTimer() != null ? getFuseTimer().getObserver(sourceName) : null;
        }
        if (client != null) {
            if (!(client instanceof KeyObservable)) {
                throw new ClassCastException("Error: The Source Series should be updated with a KeyObservable");
            }
            source = (KeyObservable) client;
        }
        return source;
    }

    private KeyObservable attachIndicatorToInput(IIndicatorAlgorithm replyClient, String indicatorName, IndicatorInput inputSeries) {
        // The IndicatorUpdater is made even when no source exists; it is attached only when one is
        // found.
        KeyObservable source = findAverageSource(inputSeries);
        IndicatorUpdater client = new IndicatorUpdater(dataListener, replyClient);

        if (source != null) {
            source.addObserver(indicatorName, client);
        }
        return source;
    }

    private KeyObservable findAverageSource(IndicatorInput inputSeries) {
        // An average is read only from bar data; any other source raises IllegalArgumentException.
        if (!(inputSeries.getSource() instanceof BarAdapter)) {
            throw new IllegalArgumentException(("Error: Input of the Price Input Average should be bar data"));
        }
        BarAdapter sourceSeries = (BarAdapter) inputSeries.getSource();
        IOutputSeries averageSeries = inputSeries.getOutput();
        return findAverage(sourceSeries.getSeries().getName(), averageSeries.getName());
    }

    private KeyObservable findAverage(final String containerName, String averageName) {
        // The average's observable is the observer registered under its name in the container's
        // source; null when either is missing.
        KeyObservable sourceContainer = findSource(containerName);
        if (sourceContainer == null) return null;
        Observer client = sourceContainer.getObserver(averageName);
        if (client != null) {
            if (!(client instanceof KeyObservable)) {
                throw new ClassCastException("Error: The Average Series should be updated with a KeyObservable");
            }
        }
        return (KeyObservable) client;
    }

    protected BarAdapter createBarInput(TwsGraphSettings requestGS) {
        // The series is keyed by the input name, but an existing bar series registered under the
        // graph's own name is reused. The period follows the snapshot seconds, e.g. 60 s gives
        // 60000 ms.
        final String seriesName = requestGS.getIndicator().getInputName(requestGS);

        // An indicator computed from another indicator of the graph reads the same bars.
        final HighLowDataSeries shared = (HighLowDataSeries) getBarSeriesByName().get(requestGS.getName());
        final HighLowDataSeries series = shared != null ? shared :
                new HighLowDataSeries(
                        getHighLowSeries(),
                        getId(), requestGS,
                        seriesName, getSnapshotTimeSeconds() * 1_000, barLength * 1_000, chartFactory
                );
        final boolean showMode = requestGS.isShowInput();
        final ChartSeries lines =
                showMode ?
                        createSeries(seriesName, chartFactory, requestGS, false) : null;

        // prepareSettings is applied before the updater is attached, so the bar input uses the
        // adjusted time step and overlay settings.
        final TwsGraphSettings gs =
                prepareSettings(requestGS);
        KeyObservable updateMediator = null;
        if (isDynamicMode()) {
            updateMediator = attachBarInput(gs, series, lines);
        }
        return registerBarInput(gs, updateMediator, series, lines);
    }

    protected BarAdapter registerBarInput(TwsGraphSettings gs,
                                          KeyObservable source,
                                          HighLowDataSeries series,
                                          ChartSeries lines) {
        // The period is reset to the snapshot seconds, even for a reused series.
        series.setPeriod(getSnapshotTimeSeconds() * 1_000);

        final String seriesName = gs.getName();

        // Bars the graph registered already (a nested indicator reads them) keep the graph's own settings.
        if (getBarSeriesByName().put(seriesName, series) != series) {
            getGraphSettings().put(seriesName, gs);
        }
        getGraphsByKey().put(seriesName, lines);
        int columnType = gs.getColumnType();
        // Column type 0 gives mode 0. Type 1 gives 1 for an open/close source and 2 otherwise. Any
        // other type gives 3.
        int mode =
                columnType == 0 ? 0 :
                        columnType == 1 ? gs.getSourceType().isOpenClose() ?
                                1 :
                                2 :
                                3;
        return new BarAdapter(series, lines, mode);
    }

    private KeyObservable attachBarInput(TwsGraphSettings gs,
                                         HighLowDataSeries series,
                                         ChartSeries lines) {
        final Instrument2 contract =
                gs.getContract(connection);
        // Without a contract, no updater is created.
        if (contract == null) return null;
        KeyObservable source = null;
        final HighLowDataSeries highLowSeries =
                gs.getSourceType().isBidAsk() ? null : series;
        final HighLowDataSeriesBidAsk bidAskSeries =
                gs.getSourceType().isBidAsk() ? (HighLowDataSeriesBidAsk) series : null;
        final long defaultInterval = getSnapshotTimeSeconds();
        // The updater is created and started before the target is chosen. Live with an update
        // config, it observes the config; otherwise the fuse timer.
        final BarUpdater
                client =
                createBarUpdater(gs.getSourceType(),
                        contract,
                        highLowSeries,
                        bidAskSeries,
                        gs.isShowInput(),
                        lines,
                        defaultInterval
                );
        if (live) {
            final SeriesUpdater smartUpdater = getUpdateConfig();
            if (smartUpdater != null) {
                getUpdateConfig().addObserver(series.getName(),
                        client
                );
                source = getUpdateConfig();
                return source;
            }
        }
        if (client != null) {
            getFuseTimer().addObserver(series.getName(), client);
        }
        source = getFuseTimer();
        return source;
    }

    public void clearBarUpdaters() {
        ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, new Object[]{"Clearing 5sec bar updaters"});
        // The updaters are stopped and forgotten here, but they stay in the observers list that
        // createBarUpdater added them to.
        for (Iterator iterator = ((Collection) barUpdaters).iterator();
             iterator.hasNext(); ) {
            FiveSecBarUpdater updater = (FiveSecBarUpdater) iterator.next();
            updater.stop();
        }
        barUpdaters.clear();
    }

    private void stopObservers() {
        ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, new Object[]{"Stopping all observers"});
        // Each emitter is stopped before the list is emptied.
        for (Iterator iterator = observers.iterator();
             iterator.hasNext(); ) {
            Emitter emitter = (Emitter) iterator.next();
            emitter.stop();
        }
        observers.clear();
    }

    private void addObserver(Emitter existing) {
        // Emitters are started as they are recorded, so every entry of observers has been started.
        existing.start();
        observers.add(existing);
    }

    private void removeObserver(Emitter expiring) {
        // Stops the emitter before dropping it; removing one that is not in the list leaves the
        // list unchanged.
        expiring.stop();
        observers.remove(expiring);
    }

    private BarUpdater createBarUpdater(SourceType north, Instrument2 contract,
                                        HighLowDataSeries series, HighLowDataSeriesBidAsk bidAskSeries,
                                        boolean smartMode, ChartSeries smartSeries,
                                        long defaultInterval) {
        // The source type makes the updater. A FiveSecBarUpdater is tracked for
        // setupFiveSecRouter, and any non-null updater is started, subscriptions are refreshed and
        // then it is activated.
        BarUpdater updater =
                north.createBarUpdater(
                        dataListener, contract, series,
                        bidAskSeries, smartMode, smartSeries, defaultInterval
                );

        if (updater instanceof FiveSecBarUpdater) {
            barUpdaters.add((FiveSecBarUpdater) updater);
        }
        ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, new Object[]{"Created bar updater", updater});
        if (updater != null) {
            addObserver(updater);
            connection.refreshSubscriptions();
            updater.activate();
        }
        return updater;
    }

    private boolean isIntradayMode(boolean dailyMode) {
        // Example: dailyMode with an 86400000 ms bar size gives false; a one-minute bar size or
        // dailyMode false gives true.
        if (dailyMode) {
            if (getPeriodMillis() >= 86400000L) {
                return false;
            }
        }
        return true;
    }

    public static boolean isTickData(Instrument2 market) {
        // If market is null we cannot say it is tick data
        for (Iterator iterator = tickPrefixes.iterator();
             iterator.hasNext(); ) {
            String prefix = (String) iterator.next();
            // A null contract or an empty symbol never counts as tick data.
            boolean result = market != null && Utils.isNotEmpty(market.getSymbol());
            if (result) {
                result = market.getSymbol().startsWith(prefix);
            }
            if (result) {
                return true;
            }
        }
        return false;
    }

    public void onRealtimeBar(int id, int barSize, long duration, double lastRate, int count) {
        // Passes the realtime bar on to the calculator registry unchanged.
        getCalculatorRegistry().onRealtimeBar(id, barSize, duration, lastRate, count);
    }

    public void addAdjustedEvent(AdjustedEvent contractInfo) {
        // An event whose id equals an existing entry's id is dropped; entries are compared with
        // Utils.areEqual.
        for (final Iterator contractIter = getIndicatorInfos().iterator();
             contractIter.hasNext(); ) {
            final AdjustedEvent nextInfo = (AdjustedEvent) contractIter.next();
            final boolean replayInfo = Utils.areEqual(contractInfo.getId(),
                    nextInfo.getId()
            );

            if (replayInfo) return;
        }
        getIndicatorInfos().add(contractInfo);
    }

    public void setupFiveSecRouter(Instrument2 contract, int formulaId, ResultSetTickerId contractInfo, QueryError error) {
        ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, new Object[]{"Setting up 5sec router"});
        // The router is looked up through the global AppContext instance, not through this
        // manager's connection.
        final FiveSecRouter router = AppContext.getInstance().getRouterRegistry().findRouter(contract);
        if (router == null) {
            ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, new Object[]{"No 5sec routes found", Instrument2.describe(contract)});
            return;
        }
        // A router over its limit for this contract, formula and ticker adds no route, and the
        // updaters are not started.
        if (router.isLimitExceeded(contract, formulaId, contractInfo.getTickerId(), getChartSettings().getUpdateMode())) {
            ChartLogger.log(DebugArea.UPDATE, Level.FINE, this, new Object[]{"Exceeded Maximum number of 5sec routers", Instrument2.describe(contract)});
            return;
        }
        router.addRoute(contract, formulaId, contractInfo.getTickerId(), contractInfo.getRequestId(), error.toString(),
                getChartSettings().getUpdateMode());
        // Once the route is added, every tracked five-second updater is started.
        for (final Iterator barUpdaterIter = ((Collection) barUpdaters).iterator();
             barUpdaterIter.hasNext(); ) {
            final FiveSecBarUpdater updater = (FiveSecBarUpdater) barUpdaterIter.next();
            updater.start();
        }
    }

    protected void calculatePreQueryLength(String graphName, String contractName,
                                           IAlgorithmReplyLong fastClient) {
        ChartLogger.log(DebugArea.QUERY, Level.FINER, this, new Object[]{"Calculating pre-query length for", graphName, contractName});
        // The long reply client is wrapped in an IntToLongReplyAdapter before the registry's
        // request is dispatched.
        RequestDispatcher.dispatch(getCalculatorRegistry().createRequest(graphName, contractName),
                new IntToLongReplyAdapter(this, fastClient));
    }

    private void setPeriodSeconds(long seconds) {
        // The fuse timer gets both intervals again on each change.
        period = seconds;
        updateFuseIntervals();
    }

    private void setBarLengthSeconds(long seconds) {
        // The bar length goes to the fuse timer together with the period.
        barLength = seconds;
        updateFuseIntervals();
    }

    private void updateFuseIntervals() {
        // Example: a bar length of 5 with period 60 sets intervals (5, 60) on the timer; nothing
        // happens without a timer.
        if (getFuseTimer() != null) {
            getFuseTimer().setIntervals(barLength, period);
        }
    }

    @Override
    public String toString() {
        // The chart settings' name and bar size identify the manager in log lines.
        StringBuilder buffer = new StringBuilder();
        buffer.append("HmdsDataMgr[")
                .append(chartSettings.getName())
                .append(' ')
                .append(chartSettings.getBarSize());
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Lets helper classes of the package reach the private data listener.
     */
    static DataListener dataListenerOf(HmdsDataManager manager) {
        return manager.dataListener;
    }

    /**
     * Lets CalcCallback and other helpers report a finished calculation through the private
     * finishCalc.
     */
    static void finishCalculation(HmdsDataManager manager, Set donePending, String graphName) {
        manager.finishCalc(donePending, graphName);
    }

    /**
     * Lets helper tasks run the private full-chart reset.
     */
    static void resetChart(HmdsDataManager manager) {
        manager.resetAll();
    }
}

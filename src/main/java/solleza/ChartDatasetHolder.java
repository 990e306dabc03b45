/*
 * Owns the datasets and lookup maps of one chart and groups their lifecycle. prepareDatasets or
 * updateDataSets holds change events while data is filled, and fireUpdate or fireDatasetUpdate
 * sends them. resetDatasets, clearDatasets, releaseUpdate and dispose empty things at different
 * depths. The update timer and its observer are set from outside and released here. Alongside, it
 * keeps the earliest and latest timestamp passed to extendTimeRange, for getTimeRange. The
 * auxiliary dataset is the shared AuxiliaryDataset.SHARED instance, so clearing or resetting it
 * here affects every holder.
 */
package solleza;

import com.ib.chart.bridge.HighLowOHLCDataset;
import com.ib.support.indicator.AxisRange;

import solleza.calculators.Calculator;
import solleza.calculators.CalculatorRegistry;
import solleza.data.BarSeriesCollection;
import solleza.data.TickDataset;
import solleza.freechartbridge.BridgeDataset;
import solleza.freechartbridge.LineCollection;
import solleza.misc.AuxiliaryDataset;
import solleza.misc.SeparatePlots;
import solleza.update.FuseTimer;
import solleza.update.SeriesUpdater;
import solleza.update.FuseTimerUpdater;
import solleza.update.UpdateConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;
import jutils.GlobalFlags;

/**
 * Holds a chart's bridge datasets, tick datasets and series lookup maps, and tracks the smallest
 * and largest timestamp seen. Each chart has its own three line collections (the price plot's
 * lines, the combo legs' lines and the lines on the second price axis); auxiliaryData points at
 * AuxiliaryDataset.SHARED.
 */
public class ChartDatasetHolder {

    private final BridgeDataset primaryChart;
    private final BridgeDataset secondaryChart;
    private final BridgeDataset tertiaryChart;
    private final AuxiliaryDataset auxiliaryData;
    private final TickDataset tickDataB;
    private final TickDataset tickDataC;
    private final TickDataset tickDataA;
    private final Calculator calculator = new Calculator();
    private final CalculatorRegistry calculatorRegistry = new CalculatorRegistry();
    /**
     * Three bar series collections, emptied by clearSeries and not touched by releaseUpdate.
     */
    private final BarSeriesCollection highLowSeries = new HighLowOHLCDataset();
    private final BarSeriesCollection bidAskSeries = new HighLowOHLCDataset();
    private final BarSeriesCollection rangeSeries = new HighLowOHLCDataset();
    private final SeparatePlots marks = new SeparatePlots();
    private DataListener dataListener;
    /**
     * Eight lookup maps, also reachable through the named getters further down; clearSeriesMaps
     * empties all of them together with seriesList.
     */
    private final Map seriesByKeyN = new HashMap();
    private final Map seriesByKeyK = new HashMap();
    private final Map seriesByKeyJ = new HashMap();
    private final Map seriesByKeyI = new HashMap();
    private final Map seriesByKeyL = new HashMap();
    private final Map seriesByKeyO = new HashMap();
    private final Map seriesByKeyP = new HashMap();
    private final Map seriesByKeyM = new HashMap();
    private final Vector seriesList = new Vector();
    private FuseTimerUpdater updateHandler;
    private UpdateConfig updateObserver;
    private boolean flag;
    /**
     * Sentinels meaning no timestamp seen yet; getTimeRange checks minTime against Long.MAX_VALUE.
     */
    private long minTime = Long.MAX_VALUE;
    private long maxTime = Long.MIN_VALUE;

    public BridgeDataset getPrimaryChart() {
        return primaryChart;
    }

    public BridgeDataset getSecondaryChart() {
        return secondaryChart;
    }

    public BridgeDataset getTertiaryChart() {
        return tertiaryChart;
    }

    public AuxiliaryDataset getAuxiliaryData() {
        return auxiliaryData;
    }

    /**
     * The tick getters do not match their fields by letter: getTickDataB returns tickDataA,
     * getTickDataC returns tickDataB and getTickDataA returns tickDataC. The methods below all go
     * through the getters, so the getter name decides which dataset they touch.
     */
    public TickDataset getTickDataB() {
        return tickDataA;
    }

    public TickDataset getTickDataC() {
        return tickDataB;
    }

    public TickDataset getTickDataA() {
        return tickDataC;
    }

    public Map getSeriesByKeyN() {
        return seriesByKeyN;
    }

    public Map getSeriesByKeyK() {
        return seriesByKeyK;
    }

    public Map getSeriesByKeyJ() {
        return seriesByKeyJ;
    }

    public Map getSeriesByKeyI() {
        return seriesByKeyI;
    }

    public Map getSeriesByKeyL() {
        return seriesByKeyL;
    }

    public Map getSeriesByKeyO() {
        return seriesByKeyO;
    }

    public Map getSeriesByKeyP() {
        return seriesByKeyP;
    }

    public Map getSeriesByKeyM() {
        return seriesByKeyM;
    }

    public Vector getSeriesList() {
        return seriesList;
    }

    public FuseTimerUpdater getUpdateHandler() {
        return updateHandler;
    }

    public Calculator getCalculator() {
        return calculator;
    }

    public UpdateConfig getUpdateObserver() {
        return updateObserver;
    }

    public void setUpdateObserver(UpdateConfig observer) {
        updateObserver = observer;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public ChartDatasetHolder(int tickbarLimit) {
        primaryChart = new BridgeDataset();
        secondaryChart = new BridgeDataset();
        tertiaryChart = new BridgeDataset();
        auxiliaryData = AuxiliaryDataset.SHARED;
        // All three tick datasets get the same tickbar limit.
        tickDataC = new TickDataset(tickbarLimit, true);
        tickDataA = new TickDataset(tickbarLimit, true);
        tickDataB = new TickDataset(tickbarLimit, true);
    }

    public void prepareDatasets() {
        // Prepares the primary and tertiary charts, the auxiliary data and the tick datasets
        // behind getTickDataB and getTickDataC. The secondary chart and getTickDataA's dataset are
        // left out, and resetDatasets and fireDatasetUpdate cover the same set.
        getPrimaryChart().prepare();
        getTertiaryChart().prepare();
        getAuxiliaryData().prepare();
        getTickDataB().prepare();
        getTickDataC().prepare();
    }

    public void clearDatasets() {
        // Unlike prepare and reset, clearing covers all three charts and all three tick datasets.
        getTickDataB().clear();
        getTickDataC().clear();
        getTickDataA().clear();
        getPrimaryChart().removeAllSeries();
        getTertiaryChart().removeAllSeries();
        getSecondaryChart().removeAllSeries();
        getAuxiliaryData().clear();
    }

    public void resetDatasets() {
        getPrimaryChart().reset();
        getTertiaryChart().reset();
        getAuxiliaryData().reset();
        getTickDataB().reset();
        getTickDataC().reset();
    }

    public void fireDatasetUpdate() {
        DebugLog.log(DebugArea.UPDATE, Level.FINER, this, new Object[]{"Firing update for chart datasets"});
        getPrimaryChart().fireUpdate();
        getTertiaryChart().fireUpdate();
        getAuxiliaryData().fireUpdate();
        getTickDataB().fireUpdate();
        getTickDataC().fireUpdate();
    }

    public void releaseUpdate() {
        int debugFlag = ChartState.debugFlag;
        // With the flag at zero, the timer is disposed and the observer loses its observers. Every
        // series of each chart and tick dataset is then disposed before the collections are
        // emptied and the maps cleared. The calculator is reset whatever the flag.
        if (debugFlag == 0 && updateHandler != null) {
            updateHandler.dispose();
            updateHandler = null;
        }
        if (debugFlag == 0) {
            if (updateObserver != null) {
                updateObserver.deleteObservers();
                updateObserver = null;
            }
            clearChartSeries(getPrimaryChart());
            clearChartSeries(getSecondaryChart());
            clearChartSeries(getTertiaryChart());
            clearSeriesData(getTickDataB());
            clearSeriesData(getTickDataC());
            clearSeriesData(getTickDataA());
            getAuxiliaryData().reset();
            clearSeriesMaps();
        }
        getCalculator().reset();
    }

    public void logDatasets() {
        int debugFlag = ChartState.debugFlag;
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getPrimaryChart()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getAuxiliaryData()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getTickDataB()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getTickDataC()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getTertiaryChart()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyN().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyI().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyJ().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyM().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyK().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyL().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesList()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyO().keySet()});
        DebugLog.log(DebugArea.DATA, Level.FINEST, this, new Object[]{getSeriesByKeyP().keySet()});
        // When GlobalFlags.enabled is set, logging also raises the shared ChartState.debugFlag by
        // one, which methods here and in the query classes read to pick their path.
        if (GlobalFlags.enabled) {
            debugFlag++;
            ChartState.debugFlag = debugFlag;
        }
    }

    public void clearSeriesMaps() {
        getSeriesByKeyN().clear();
        getSeriesByKeyI().clear();
        getSeriesByKeyJ().clear();
        getSeriesByKeyK().clear();
        getSeriesByKeyL().clear();
        getSeriesByKeyM().clear();
        getSeriesByKeyO().clear();
        getSeriesByKeyP().clear();
        getSeriesList().clear();
    }

    public void setUpdateHandler(MenuConfig menuConfigProc) {
        // startUpdates and stopUpdates act on the handler created here; the field is replaced
        // without touching any earlier handler.
        updateHandler = new FuseTimerUpdater(menuConfigProc);
    }

    /*
     * The holder under the names the data manager uses: its line collections, bar series,
     * plots and lookup maps, its timer and updater, and the update cycle.
     */
    public LineCollection getPrimaryLines() {
        return getPrimaryChart();
    }

    public LineCollection getSecondaryLines() {
        return getSecondaryChart();
    }

    public LineCollection getTertiaryLines() {
        return getTertiaryChart();
    }

    public BarSeriesCollection getHighLowSeries() {
        return highLowSeries;
    }

    public BarSeriesCollection getBidAskSeries() {
        return bidAskSeries;
    }

    public BarSeriesCollection getRangeSeries() {
        return rangeSeries;
    }

    public SeparatePlots getMarks() {
        return marks;
    }

    public Map getGraphSettings() {
        // Each named map getter returns one of the lettered maps above, so both names reach one
        // map and its contents.
        return getSeriesByKeyN();
    }

    public Map getGraphSeries() {
        return getSeriesByKeyI();
    }

    public Map getHighLowMap() {
        return getSeriesByKeyJ();
    }

    public Map getBarSeriesByName() {
        return getSeriesByKeyM();
    }

    public Map getBidAskMap() {
        return getSeriesByKeyK();
    }

    public Map getGraphsByKey() {
        return getSeriesByKeyL();
    }

    public Map getCalcSeries() {
        return getSeriesByKeyO();
    }

    public Map getBidAskByName() {
        return getSeriesByKeyP();
    }

    public Vector getSeriesNames() {
        return getSeriesList();
    }

    public CalculatorRegistry getCalculatorRegistry() {
        return calculatorRegistry;
    }

    public FuseTimer getFuseTimer() {
        // The timer is the update handler itself, so it is null before setUpdateHandler and after
        // stopUpdates or releaseUpdate.
        return getUpdateHandler();
    }

    /**
     * The updater the timer feeds, or null when none is set or it is not a series updater.
     */
    public SeriesUpdater getUpdateConfig() {
        return updateObserver instanceof SeriesUpdater ? (SeriesUpdater) updateObserver : null;
    }

    public void setUpdateConfig(SeriesUpdater updater) {
        // Stored as the update observer, which releaseUpdate strips of its observers and drops.
        setUpdateObserver(updater);
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Charts that follow live data.
     */
    public boolean isDynamicMode() {
        return isFlag();
    }

    /**
     * Takes the chart settings' choice of following live data.
     */
    public void setUpdateDefaults(boolean live) {
        setFlag(live);
    }

    public void startUpdates() {
        if (updateHandler != null) {
            updateHandler.start();
        }
    }

    public void stopUpdates() {
        if (updateHandler != null) {
            // Disposing also clears the field, so a later startUpdates does nothing until
            // setUpdateHandler makes a new handler.
            updateHandler.dispose();
            updateHandler = null;
        }
    }

    /**
     * Holds back the datasets' change events while they are filled.
     */
    public void updateDataSets() {
        prepareDatasets();
    }

    /**
     * Sends the held back change events of the datasets.
     */
    public void fireUpdate() {
        // Sends the events for the same datasets that prepareDatasets holds back, without the log
        // line fireDatasetUpdate writes.
        getPrimaryChart().fireUpdate();
        getTertiaryChart().fireUpdate();
        getAuxiliaryData().fireUpdate();
        getTickDataB().fireUpdate();
        getTickDataC().fireUpdate();
    }

    public void updateMinTime(long time) {
        // Same as extendTimeRange, so it can raise the maximum as well as lower the minimum.
        extendTimeRange(time);
    }

    /**
     * Empties the datasets, the bar series and the studies' plots.
     */
    public void clearSeries() {
        clearDatasets();
        marks.clear();
        highLowSeries.removeAllSeries();
        bidAskSeries.removeAllSeries();
        rangeSeries.removeAllSeries();
    }

    /**
     * Forgets the series names and the time range of queries that did not finish.
     */
    public void clearPending() {
        clearSeriesMaps();
        resetTimeRange();
    }

    /**
     * Releases the updaters and the series for good.
     */
    public void dispose() {
        // Series are disposed in releaseUpdate before clearSeries removes them and empties the bar
        // series and plots.
        releaseUpdate();
        clearSeries();
    }

    public void extendTimeRange(long timestamp) {
        // Widens the range to take the timestamp: after 100 and then 50 the range is 50 to 100,
        // and a repeated timestamp changes nothing.
        minTime = Math.min(timestamp, minTime);
        maxTime = Math.max(timestamp, maxTime);
    }

    public void resetTimeRange() {
        minTime = Long.MAX_VALUE;
        maxTime = Long.MIN_VALUE;
    }

    public AxisRange getTimeRange() {
        // Null until a timestamp has been added, or again after resetTimeRange; a single timestamp
        // gives a range whose two ends are equal.
        if (minTime != Long.MAX_VALUE) {
            return new AxisRange(minTime, maxTime);
        } else {
            return null;
        }
    }

    protected static void clearSeriesData(TickDataset series) {
        int debugFlag = ChartState.debugFlag;
        // A null dataset is ignored. With the flag at zero each series is disposed and the dataset
        // is then cleared; otherwise only the first series is disposed and the dataset keeps its
        // series.
        if (series != null) {
            for (int i = 0; i < series.seriesCount(); ++i) {
                series.seriesAt(i).dispose();
                if (debugFlag != 0) return;
            }
            series.clear();
        }
    }

    protected static void clearChartSeries(BridgeDataset series) {
        int debugFlag = ChartState.debugFlag;
        if (series != null) {
            // Same pattern as clearSeriesData, for a chart's line collection, ending in
            // removeAllSeries.
            for (int i = 0; i < series.getSeriesCount(); ++i) {
                series.seriesAt(i).dispose();
                if (debugFlag != 0) return;
            }
            series.removeAllSeries();
        }
    }
}

/*
 * Computes one moving average for one key from a hidden, auto-updating chart query and pushes each
 * value to its registered algo traders. The constructor derives graph and chart settings from the
 * key and registers for reconnect refreshes. refresh attaches the chart observer, loads the
 * history into the indicator and sends a first value; later chart updates reach onPriceUpdate
 * through MovingAverageObserver. Double.MAX_VALUE stands for "no usable average" throughout, and
 * dispose releases the query and resets that state.
 */
package feature.algotrader.movingaverages;

import com.ib.indicators.ma.MovingAverage;

import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import feature.algotrader.AlgoOutputSeries;
import feature.algotrader.LookbackWindow;

import solleza.BaseQueryHandler;
import solleza.ChartContext;
import solleza.ChartOwner;
import solleza.HmdsDataManager;
import solleza.calculators.BarAdapter;
import solleza.data.HighLowDataSeries;
import solleza.settings.BaseGraphSetting;
import solleza.settings.GraphSettingPresets;
import solleza.settings.TimePeriod;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.InsertListener;

import jfix.InstrumentType;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import jutils.AdjustmentSettings;

import trader.common.RowFilter;

public class MovingAverageManager extends BaseQueryHandler implements InsertListener, RowFilter {

    /**
     * Raw set of MovingAveragesAware listeners; a duplicate add is ignored. An empty set makes
     * refresh do nothing and makes the observer dispose the manager.
     */
    private final HashSet listeners = new HashSet();

    private final HmdsDataManager chart;
    private TwsGraphSettings graphSettings;
    private final TwsChartSettings chartSettings;
    private final ChartContext dataProvider;
    private MovingAverageKey key;
    private MovingAverage movingAverage;
    private LookbackWindow series;
    private HighLowDataSeries priceSeries;
    private IInputSeries inputSeries;
    private IOutputSeries outputSeries;
    private Observer observer;
    /**
     * Last value sent to listeners, handed at once to each new listener; it is Double.MAX_VALUE
     * until a price is computed and again after dispose.
     */
    private double lastPrice;

    public void removeListener(MovingAveragesAware algotrader) {
        listeners.remove(algotrader);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public HmdsDataManager getChart() {
        return chart;
    }

    public ChartOwner getDataSettings() {
        return chart.getQueryManager();
    }

    public MovingAverageKey getKey() {
        return key;
    }

    public MovingAverageManager(MovingAverageKey key) {
        // Initialize class members
        this.lastPrice = Double.MAX_VALUE;
        this.observer = new MovingAverageObserver(this);

        // Detached contracts get no insert listener; dispose checks the same condition, so the add
        // and the remove stay paired.
        if (!Instrument2.isDetached(key.getContract())) {
            key.getContract().addInsertListener(this);
        }

        this.key = key;
        this.movingAverage = key.getAlgorithm().movingAvg();
        this.series = key.createSeries();

        // Create graph settings
        this.graphSettings = TwsGraphSettings.forInstrument(key.getContract());
        if (key.getContract().hasGraphSettings()) {
            graphSettings.setInstrument(key.getContract());
        }

        // Cash instruments chart midpoints and every other type charts trades; the same preset
        // drives both the bar and the data setting.
        BaseGraphSetting graphSetting =
            (key.getContract().getType().equals(InstrumentType.CASH) ?
                GraphSettingPresets.MIDPOINT :
                GraphSettingPresets.TRADES);
        graphSettings.setBarSetting(graphSetting);
        graphSettings.setDataSetting(graphSetting);
        graphSettings.setPeriod(series.getPeriod());
        // Regular-hours-only is the inverse of the key's outsideRth flag, here and on the chart
        // settings.
        graphSettings.setRthOnly(!key.isOutsideRth());

        // Create chart settings
        chartSettings = new TwsChartSettings();
        chartSettings.setAutoUpdate(true);
        // VWAP is switched on only for MOVING_VWAP keys.
        chartSettings.setVwap(key.getAlgorithm() == Algorithm.MOVING_VWAP);
        chartSettings.setHidden(true);
        chartSettings.setRthOnly(!key.isOutsideRth());
        chartSettings.setLabel(series.getLabel());
        // The label is the window's length ("300 S"), the time its query covers.
        chartSettings.setTimePeriod(TimePeriod.parse(series.getLabel()));

        // Create a graph settings map containing this one graph settings
        TwsGraphSettingsMap m = new TwsGraphSettingsMap();
        m.put(
            graphSettings.getId(),
            graphSettings);
        chartSettings.setGraphSettings(m);

        // Create a dataProvider for the chart controller
        dataProvider = new ChartContext(this);
        // The chart controller is built last because it takes the finished chart settings and the
        // data provider wrapping this manager.
        chart = new HmdsDataManager(AppContext.getInstance(), dataProvider, chartSettings, null);

        // Adds a ConnectionRefreshListener, which re-registers the refresh handler and restarts
        // the chart on each connect.
        registerRefresh();

        if (Algorithm.flowState != 0) {
            AdjustmentSettings.stateFlag = !AdjustmentSettings.stateFlag;
        }
    }

    private void registerRefresh() {
        AppContext.getInstance().getConnectionService().addListener(new ConnectionRefreshListener(this));
    }

    /**
     * Undoes the constructor and refresh: it drops the insert listener, the chart observer and the
     * refresh registration, then finishes and releases the query and stops the chart. Clearing
     * priceSeries makes calculatePrice return MAX_VALUE until a later refresh reloads history.
     */
    public void dispose() {
        // Make sure we're out of the instrument subscribe list
        if (!Instrument2.isDetached(key.getContract())) {
            key.getContract().removeInsertListener(this);
        }

        // Remove observers
        chart.getObservable().deleteObserver(observer);

        // Remove refresh handler
        AppContext.getInstance().getRefreshRegistry().unregister(describeId());

        // Stop the chart controller
        chart.finishQuery();
        chart.getQueryManager().release();
        chart.stop();

        // Remove references
        priceSeries = null;
        inputSeries = null;
        outputSeries = null;
        lastPrice = Double.MAX_VALUE;

        if (AdjustmentSettings.stateFlag) {
            Algorithm.flowState++;
        }
    }

    /**
     * An observer already on the chart means this path has run, so a repeat refresh returns early.
     * After dispose removes the observer, a refresh with listeners starts over.
     */
    public void refresh(String instructionTag) {
        // Ignore the refresh if the chart is already observed: its updates reach the watchers
        if (chart.getObservable().countObservers() > 0) {
            return;
        }

        // Ignore the refresh if we don't have any Algotraders
        if (listeners.isEmpty()) {
            return;
        }

        // Observe the chart and load its history
        addDataObserver();
        // History must be loaded before calculatePrice, which reads the priceSeries and
        // outputSeries set there.
        loadHistory();

        // Trigger an update to watchers
        onPriceUpdate(calculatePrice());
    }

    public void showError(String message) {
        log("showErrorMessage: " + message);

        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            MovingAveragesAware algotrader = (MovingAveragesAware) iter.next();
            algotrader.onMovingAverageError(message);
        }
    }

    public void onConnected() {
        log("Connected");
    }

    private void addDataObserver() {
        chart.getObservable().addObserver(observer);
    }

    private void loadHistory() {
        // Look up the price series for the graph's data field
        String priceField = graphSettings.getFieldProvider().getFieldNames(graphSettings, graphSettings.getDataSetting())[0];
        priceSeries = (HighLowDataSeries) chart.getSeriesMap().get(priceField);

        // Without that series the indicator stays uninitialised and calculatePrice reports
        // MAX_VALUE.
        if (priceSeries == null) {
            AdjustmentSettings.logError("ALGO: MovingAverageManager unable to create HighLowDataSeries");
            return;
        }
        priceSeries.prepare();

        // Create the movingAverage
        if (priceSeries.getItemCount() < series.getBars()) {
            log("Requested " + series.getBars() + " bars, but HMDS only returned " + priceSeries.getItemCount() + " bars.");
        }
        inputSeries = new BarAdapter(priceSeries, null, 0);
        outputSeries = new AlgoOutputSeries("AlgoTrader");
        // The indicator length is capped by the bars received: asking for 50 bars and getting 30
        // initialises it over 30.
        movingAverage.init(outputSeries, inputSeries, (int) Math.min(series.getBars(), priceSeries.getItemCount()));

        // Adjusted windows compute every index up front, so each bar's value exists before the
        // newest one is requested.
        if (series.isAdjusted()) {
            for (int i = 0; i < inputSeries.getLength(); i++) {
                movingAverage.calculateValue(i);
            }
        }
    }

    /**
     * Computes the average at the newest bar. A missing or empty series, a -1 index, NaN, or a
     * value rejected by AdjustmentSettings.isInvalid all become Double.MAX_VALUE, the no-value
     * sentinel that listeners receive.
     */
    private double calculatePrice() {
        // Calculate the Moving Average
        if (priceSeries == null) {
            log("price = MAX_VALUE, no price series");
            return Double.MAX_VALUE;
        }
        if (priceSeries.getItemCount() == 0) {
            log("price = MAX_VALUE, m_series is empty");
            return Double.MAX_VALUE;
        }

        // The returned index is where the value is read from outputSeries; -1 means there is no
        // value.
        int end = movingAverage.calculateValue(priceSeries.getItemCount() - 1);
        if (end == -1) {
            return Double.MAX_VALUE;
        }

        double price = outputSeries.getValue(end);
        if (Double.isNaN(price)) {
            return Double.MAX_VALUE;
        }
        if (AdjustmentSettings.isInvalid(price)) {
            return Double.MAX_VALUE;
        }
        return price;
    }

    /**
     * The new listener gets lastPrice before it joins, so it starts with the current value, or
     * MAX_VALUE if none exists yet, without waiting for the next update.
     */
    public void addListener(MovingAveragesAware algotrader) {
        // Send a copy of the last moving average
        algotrader.onMovingAverage(lastPrice);

        // Add this algotrader to our list
        listeners.add(algotrader);
    }

    /**
     * Stores the value first, so a listener added later receives it through addListener.
     */
    public void onPriceUpdate(double price) {
        // Remember the last price
        lastPrice = price;

        // Send it to all the Algotraders
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            MovingAveragesAware algotrader = (MovingAveragesAware) iter.next();
            algotrader.onMovingAverage(price);
        }
    }

    static void log(String message) {
        AdjustmentSettings.log("ALGO-MOVING-AVG: " + message);
    }

    /**
     * These static accessors let the package's observer and connection listener reach private
     * state.
     */
    static HashSet getListeners(MovingAverageManager manager) {
        return manager.listeners;
    }

    static double getPrice(MovingAverageManager manager) {
        return manager.calculatePrice();
    }

    static ChartContext getDataProvider(MovingAverageManager manager) {
        return manager.dataProvider;
    }

    static HmdsDataManager getChartController(MovingAverageManager manager) {
        return manager.chart;
    }
}

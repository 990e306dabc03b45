package com.ib.chart.gui;

import solleza.ChartModel;
import solleza.settings.Granularity;
import solleza.settings.TimePeriod;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsGraphSettings;

/**
 * Applies ticker, time period and granularity changes to the chart model and config, then notifies
 * the callback.
 */
public class ChartGraphController implements ChartSettingsController, ContractTracker {
    private final ChartModel model;
    private final AppContext client = AppContext.getInstance();
    private final ChartUpdateCallback callback;
    private final ChartWindowConfig config;

    public ChartModel getModel() {
        return model;
    }

    public ChartUpdateCallback getCallback() {
        return callback;
    }

    /**
     * Constructor.
     */
    public ChartGraphController(ChartModel model,
                                ChartUpdateCallback callback,
                                ChartWindowConfig config) {
        this.model = model;
        this.callback = callback;
        this.config = config;
    }

    /**
     * Get the current ticker.
     */
    public Instrument2 getCurrentTicker() {
        return model.getChartSettings().getTicker(client);
    }

    public Instrument2 getPrimaryInstrument() {
        return getCurrentTicker();
    }

    public TwsGraphSettings getPrimaryEntry() {
        return model.getChartSettings().getPrimaryGraph();
    }

    public boolean hasNoPrimary() {
        return getPrimaryEntry() == null;
    }

    /**
     * Test if graph specific settings are available for the current ticker.
     * @return true if graph specific settings available
     */
    public boolean hasGraphSettings() {
        TwsGraphSettings gs = model.getChartSettings().getGraphSettings();
        // Without graph settings there can be no ticker-specific settings.
        return (gs == null) ? false : (model.getChartSettings().getGraphSettings().getInstrument(client) != null);
    }

    /**
     * Test if current ticker can be added to chart.
     * @return true if the chart is not full and no graph specific settings are available
     */
    public boolean isAvailableToAdd() {
        // A full chart never accepts another ticker; otherwise adding needs the ticker to have no
        // graph-specific settings.
        boolean wideMode = model.getChartSettings().isFull();
        return wideMode ? false : !hasGraphSettings(); 
    }

    /**
     * Replace a ticker of the chart.
     */
    public void replaceTicker(Instrument2 oldTicker, Instrument2 newTicker) {
        // disallow forex
        if (InstrumentType.FOREX.equals(newTicker.getType())) {
            return;
        } 

        // the current ticker is set directly, others are replaced in the chart settings
        if (oldTicker == getCurrentTicker()) {
            setTicker(newTicker);
        } else {
            model.getChartSettings().replaceTicker(oldTicker, newTicker);
            callback.tickersChanged();
        }
    }

    /**
     * Sets ticker
     */
    public void setTicker(Instrument2 ticker) {
        boolean forex = InstrumentType.FOREX.equals(ticker.getType());
        if (forex) {
            return;
        } 
        
        // Setting the same ticker again fires no callbacks.
        boolean refresh = !ticker.equals(model.getChartSettings().getTicker(client));
        if (refresh) {
            model.getChartSettings().setTicker(ticker, client);
            // Listeners see the ticker list change before the single-ticker change.
            callback.tickersChanged();
            callback.tickerChanged(ticker);
        }
    }

    /**
     * Apply granularity.
     * @param gran the new granularity
     */
    public void setSettings(Granularity gran) {
        applySettings(gran);
        // Listeners are notified only after both config and graph settings hold the new
        // granularity.
        callback.settingsChanged();
    }

    /**
     * Apply time period.
     * @param g the new time period
     */
    public void setTimePeriod(TimePeriod g) {
        // The old period is read before it is overwritten, for the range reset below.
        TimePeriod p0 = model.getChartSettings().getTimePeriod();
        Granularity ibGranularity1 = g.getPrimaryGranularity();
        Granularity ibGranularity2 = g.getSecondaryGranularity();
        // Granularity follows the period, e.g. the configured granularity nearest to the period's
        // primary or secondary one.
        Granularity applSettings = solleza.settings.SettingsRegistry.chooseNearest(config.getGranularities(), ibGranularity1, ibGranularity2);
        applySettings(applSettings);
        config.setTimePeriod(g);
        model.getChartSettings().setTimePeriod(g);

        // Changing the period drops any explicit start/end range; the same period keeps it.
        if (!g.equals(p0)) {
            model.getChartSettings().setStartTime(null);
            model.getChartSettings().setEndTime(null);
        }

        callback.settingsChanged();
    }

    /**
     * Check if the ticker belongs to the current chart view.
     */
    public boolean containsTicker(Instrument2 ticker) {
        return model.getChartSettings().getTickers().contains(ticker);
    }

    /**
     * Apply granularity to the config and the graph settings.
     */
    private void applySettings(Granularity gran) {
        // The config and the graph settings are always updated together.
        config.setGranularity(gran);
        model.getChartSettings().getGraphSettings().setGranularity(gran);
    }
}

package com.ib.chart.gui;

import java.awt.Window;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import cybezo.SecDefContext;

import jclient.Instrument2;
import jclient.Updatable;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import jutils.AdjustmentSettings;

/**
 * Receives the security definitions that the chart panel asked for while resolving its contracts.
 * Each graph of the returned contract is filled in as a graph with a known instrument is, and the
 * end of the batch tells the panel that the security-definition query is no longer outstanding.
 */
class SecDefCallback
implements SecDefContext {
    final ChartPanel window;

    SecDefCallback(ChartPanel window) {
        this.window = window;
    }

    @Override
    public boolean needsRefresh() {
        TwsChartSettings settings = this.window.getChartSettings();
        return settings != null && settings.isLinked();
    }

    @Override
    public Updatable getChartSource() {
        return this.window;
    }

    /**
     * An existing description is kept; only an empty one is filled from the instrument.
     */
    @Override
    public void addSecDef(Instrument2 instrument) {
        TwsGraphSettingsMap graphs = this.window.getGraphSettingsMap();
        if (graphs == null || instrument == null) {
            return;
        }
        String conid = String.valueOf(instrument.getConid());
        Iterator iterator = graphs.values().iterator();
        while (iterator.hasNext()) {
            TwsGraphSettings graph = (TwsGraphSettings)iterator.next();
            if (!conid.equals(graph.getConid())) {
                continue;
            }
            if (graph.getInstrument(null) == null) {
                graph.setInstrument(instrument);
            }
            graph.setTradingClass(instrument.getTradingClass());
            if (AdjustmentSettings.isEmpty(graph.getDescription())) {
                graph.setDescription(instrument.getDescription());
            }
            graph.setDisplayText(TwsChartSettings.formatSymbol(instrument, graph.getSourceType()));
        }
    }

    @Override
    public Window getOwnerWindow() {
        return SwingUtilities.getWindowAncestor(this.window);
    }

    /**
     * onQueryResult(false) is the panel's signal that the security-definition batch is done; the
     * chart starts once nothing else is outstanding.
     */
    @Override
    public void flush() {
        this.window.onQueryResult(false);
    }
}

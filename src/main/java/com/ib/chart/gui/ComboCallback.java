package com.ib.chart.gui;

import java.awt.Window;

import javax.swing.SwingUtilities;

import cybezo.SecDefContext;

import jclient.Instrument2;
import jclient.Updatable;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;

/**
 * Receives the definition of a combo graph that the chart panel asked for while resolving its
 * contracts. The graph is filled in as a graph with a known instrument is; the end of the answer
 * counts as one combo resolution done, and the chart starts once nothing is outstanding.
 */
class ComboCallback implements SecDefContext {
    private final ChartPanel panel;
    private final TwsGraphSettings graph;

    ComboCallback(ChartPanel panel, TwsGraphSettings graph) {
        this.panel = panel;
        this.graph = graph;
    }

    public boolean needsRefresh() {
        TwsChartSettings settings = this.panel.getChartSettings();
        return settings != null && settings.isLinked();
    }

    public Updatable getChartSource() {
        return this.panel;
    }

    /**
     * An existing description is kept; only an empty one is filled from the combo.
     */
    public void addSecDef(Instrument2 combo) {
        if (combo == null) {
            return;
        }
        this.graph.setTradingClass(combo.getTradingClass());
        if (AdjustmentSettings.isEmpty(this.graph.getDescription())) {
            this.graph.setDescription(combo.getDescription());
        }
        this.graph.setDisplayText(TwsChartSettings.formatSymbol(combo, this.graph.getSourceType()));
    }

    public Window getOwnerWindow() {
        return SwingUtilities.getWindowAncestor(this.panel);
    }

    /**
     * onQueryResult(true) counts down the combo resolutions the panel waits for.
     */
    public void flush() {
        this.panel.onQueryResult(true);
    }
}

/*
 * Replaces one contract of a chart with a newly chosen one and serves as the SecDefContext for a
 * contract lookup. It is built with the chart panel and the contract to replace. addSecDef
 * receives the chosen contract, checks it in canReplaceContract, swaps the ticker in the chart
 * settings and tells the panel its tickers changed. Refusals are logged; the duplicate and
 * same-symbol cases also show a message over the chart host's owner window. The owner window,
 * refresh need, update target and flush all come from the panel.
 */
package com.ib.chart.gui;

import java.awt.Window;
import java.util.logging.Level;

import solleza.ChartUtils;

import jclient.Updatable;
import jclient.Instrument2;

import cybezo.SecDefContext;

import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.MessageDialogs;
import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

class ContractChangeHandler
implements SecDefContext {
    private final Instrument2 oldContract;
    final ChartPanel window;

    public ContractChangeHandler(ChartPanel window, Instrument2 instrument2) {
        this.window = window;
        this.oldContract = instrument2;
    }

    @Override
    public Window getOwnerWindow() {
        return this.window.getChartHost().getOwnerWindow();
    }

    @Override
    public boolean needsRefresh() {
        // A refresh is wanted only while the panel is linked.
        return this.window.isLinked();
    }

    @Override
    public Updatable getChartSource() {
        return this.window;
    }

    @Override
    public void flush() {
        this.window.getConnection().flush();
    }

    @Override
    public void addSecDef(Instrument2 instrument2) {
        if (ChartPanel.bailoutFlag == 0) {
            if (!this.canReplaceContract(this.oldContract, instrument2)) {
                return;
            }
            this.window.getChartSettings().replaceTicker(this.oldContract, instrument2);
            this.window.tickersChanged();
        }
        // With a zero flag this is reached only after a replacement, and it selects the first row
        // of the graph container.
        ChartPanel.getGraphContainer(this.window).getSelectionModel().setSelectionInterval(0, 0);
    }

    /**
     * Checks in order: new contract null, old contract null, same object, new contract already
     * among the tickers, and new symbol equal to the primary's while the old contract is not the
     * primary. The first check that hits refuses. If all pass, a non-primary old contract is
     * replaced at once, while replacing the primary is left to canReplacePrimary.
     */
    private boolean canReplaceContract(Instrument2 instrument2, Instrument2 instrument22) {
        int n2 = ChartPanel.bailoutFlag;
        if (n2 == 0) {
            if (instrument22 == null) {
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.WARNING, this, new Object[]{"New EC is null"});
                return false;
            }
            if (instrument2 == null) {
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.WARNING, this, new Object[]{"Old EC is null"});
                return false;
            }
            // Identity comparison, so an equal but distinct object passes this check.
            if (instrument2 == instrument22) {
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, this, new Object[]{"Will not replace EC with itself", Instrument2.describe(instrument22)});
                return false;
            }
            if (this.window.getChartSettings().getTickers().contains(instrument22)) {
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.INFO, this, new Object[]{"Cannot add same EC twice", Instrument2.describe(instrument22)});
                MessageDialogs.showMessage(this.getOwnerWindow(), Tags.CANNOT_ADD_CONTRACT);
                return false;
            }
            if (n2 == 0 && this.hasSameSymbol(instrument2, instrument22)) {
                ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, this, new Object[]{"This would replace primary graph", Instrument2.describe(instrument22)});
                MessageDialogs.showMessage(this.getOwnerWindow(), Tags.CANNOT_ADD_CONTRACT);
                return false;
            }
            // Identity test against the primary ticker for the current connection.
            if (this.window.getChartSettings().getTicker(this.window.getConnection()) != instrument2) {
                return true;
            }
        }
        return this.window.canReplacePrimary();
    }

    /**
     * True when the new contract's symbol key equals the primary's and the contract being replaced
     * is not the primary itself. Example: replacing a secondary graph with a contract that has the
     * primary's symbol gives true, and the swap is refused.
     */
    private boolean hasSameSymbol(Instrument2 instrument2, Instrument2 instrument22) {
        Instrument2 instrument23;
        String string = ChartUtils.symbolKey(instrument23 = this.window.getChartSettings().getTicker(this.window.getConnection()));
        String string2 = ChartUtils.symbolKey(instrument22);
        return instrument23 != instrument2 && AdjustmentSettings.areEqual(string, string2);
    }
}

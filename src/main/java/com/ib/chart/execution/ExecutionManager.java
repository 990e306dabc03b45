package com.ib.chart.execution;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import talrenex.AccountContext;
import talrenex.Execution;
import talrenex.RecordChangeCallback;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettings.ScaleType;

import com.ib.chart.ChartSymbolSource;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.annotations.ExecutionMarkerAnnotation;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.data.ChartDataManager;

/**
 * Keeps the account's executions of the chart's contracts and draws them on the chart's plot;
 * the chart tooltip takes the executions of a bar from here too. The manager hears of each new or
 * changed execution until it is disposed.
 */
public class ExecutionManager implements ExecutionManagerFactory, ExecutionTooltipFormatter, RecordChangeCallback {
    private final ChartSymbolSource symbols;
    private final ChartDataManager data;
    private final Set executions = new LinkedHashSet();
    private ChartPlot plot;
    private AxisMapper mapper;

    /**
     * The executions are the account's, whatever the connection of the chart.
     */
    public ExecutionManager(AppContext connection, ChartSymbolSource symbols, ChartDataManager data) {
        this.symbols = symbols;
        this.data = data;
        AccountContext account = AccountContext.getInstance();
        for (Iterator i = account.getExecutions().iterator(); i.hasNext();) {
            add((Execution) i.next());
        }
        account.addListener(this);
    }

    /**
     * The plot draws this manager's executions through its mapper.
     */
    public ExecutionManager create(ChartPlot plot, AxisMapper mapper) {
        this.plot = plot;
        this.mapper = mapper;
        return this;
    }

    private synchronized boolean add(Execution execution) {
        if (!symbols.containsContract(execution.getConId())) {
            return false;
        }
        executions.add(execution);
        return true;
    }

    private synchronized List getExecutions() {
        return new ArrayList(executions);
    }

    /**
     * An execution of one of the chart's contracts is kept, and the plot is redrawn.
     */
    public void onRecordChanged(Execution record, boolean isfirstleg) {
        ChartPlot current = plot;
        if (add(record) && current != null) {
            AdjustmentSettings.invokeLater(new ExecutionRefreshTask(current));
        }
    }

    /**
     * Puts one marker per execution on the primary plot; the plot is cleared before each drawing.
     */
    public void render(ChartColorMgr colors, ChartPainter painter) {
        if (mapper == null || mapper.getPrimaryPlot() == null) {
            return;
        }
        TwsGraphSettings primary = data.getSettings().getPrimaryGraph();
        ScaleType scaleType = primary == null ? ScaleType.AUTO : primary.getScaleType();
        for (Iterator i = getExecutions().iterator(); i.hasNext();) {
            ExecutionMarker marker = new ExecutionMarker((Execution) i.next(), scaleType);
            mapper.getPrimaryPlot().addAnnotation(new ExecutionMarkerAnnotation(mapper, colors, painter, marker));
        }
    }

    /**
     * The executions of the contract from the time to the end of that bar, one line each.
     */
    public String format(int conid, long time) {
        long end = time + 1000L * data.getBarSizeSeconds();
        StringBuilder sb = new StringBuilder();
        for (Iterator i = getExecutions().iterator(); i.hasNext();) {
            Execution execution = (Execution) i.next();
            long at = execution.getTimeMillis();
            if (execution.getConId() == conid && at >= time && at < end) {
                sb.append("<pre>").append(new ExecutionMarker(execution, null).getToolTip()).append("</pre>");
            }
        }
        return sb.toString();
    }

    /**
     * Stops hearing of executions and drops the ones kept.
     */
    public synchronized void dispose() {
        AccountContext.getInstance().removeListener(this);
        executions.clear();
        plot = null;
        mapper = null;
    }
}

package com.ib.chart.gui;

import com.ib.chart.ChartHost;
import com.ib.chart.ChartWindow;
import com.ib.chart.charting.gui.ChartRangeModel;
import com.ib.chart.trader.ChartTraderPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Iterator;

import javax.swing.JFrame;

import solleza.indicator.Indicator;
import solleza.indicator.IndicatorDescriptor;
import solleza.misc.ChartInfo;
import solleza.settings.TimeStep;
import solleza.settings.SettingsChange;

import jclient.Instrument2;
import pelbetec.selection.DefaultHotkeySelection;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionSource;

import cybezo.hotkey.HotkeyProvider;
import cybezo.hotkey.InteractiveChartsAction;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;
import belvalio.chart.TwsIndicatorSettings;

import jutils.AppDialog;

import trader.action.ActionInfo;
import trader.action.ActionProvider;
import trader.action.ToolbarAction;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteModel;
import trader.common.quote.QuoteTable;

/**
 * The chart panel of a chart window, or of a chart that another window embeds: the chart fills
 * the panel, with the quote rows of its contracts above it while the host's settings ask for the
 * quote panel, and the host shows the chart's trader beside it while they ask for the order
 * panel. The chart's hotkeys are those of its chart model. The settings dialogs of the chart need
 * a chart window as the host.
 */
public class WindowChartPanel extends ChartPanel {
    private ChartTraderPanel trader;
    private ChartQuotePanel quotePanel;

    public WindowChartPanel(TwsChartSettings settings, ChartHost host) {
        super(settings, host, host.getConfig().isShowOrderPanel());
        add(getContainerPanel(), BorderLayout.CENTER);
        if (isTraderEnabled() || getWindowConfig().isShowQuotePanel()) {
            makeTrader();
        }
    }

    /**
     * The chart's trader, and the quote panel over the chart that works with it: the quote rows
     * of the chart's contracts. The chart's selection, which the trader's buttons and the order
     * popup act on, is the contract of its primary graph, with the order whose label is active.
     */
    private void makeTrader() {
        getChartModel().setSelectionModel(new DefaultHotkeySelection(new SelectionSource() {
            public SelectionItem[] getSelections(SelectionModel model) {
                Instrument2 contract = getContract();
                com.ib.chart.order.OrderModel order = getOrderManager().getActiveOrder();
                return contract == null ? new SelectionItem[0] : new SelectionItem[] { new SelectionItem(contract, order == null ? null : order.getOrder(), model) };
            }
        }, getChartModel(), HotkeyContext.chartTraderChart));
        this.trader = new ChartTraderPanel(getConnection(), getChartModel(), getWindowConfig());
        this.quotePanel = ChartPanelBuilder.createQuotePanel(this, this.trader);
        this.quotePanel.setVisible(getWindowConfig().isShowQuotePanel());
        add(this.quotePanel, BorderLayout.NORTH);
        fillQuoteRows();
    }

    /** The quote panel lists the chart's contracts, one row each. */
    private void fillQuoteRows() {
        if (this.quotePanel == null) {
            return;
        }
        QuoteTable rows = this.quotePanel.getQuoteTable();
        rows.clearRows();
        for (Iterator it = getChartSettings().getTickers().iterator(); it.hasNext();) {
            rows.addQuoteRow((Instrument2) it.next());
        }
    }

    /** The quote rows follow the chart's graphs. */
    protected void reloadGraphKeys() {
        super.reloadGraphKeys();
        fillQuoteRows();
    }

    /**
     * The contract becomes the chart's: the primary graph shows it, and the chart is queried again.
     */
    public void setEntity(Instrument2 entity) {
        getChartSettings().setTicker(entity, getConnection());
        tickersChanged();
    }

    /** The quote panel over the chart, or null while the chart has no trader. */
    public QuoteModel getQuoteModel() {
        return this.quotePanel;
    }

    public QuoteTable getQuoteTable() {
        return this.quotePanel == null ? null : this.quotePanel.getQuoteTable();
    }

    public ChartTraderPanel getChartTrader() {
        return this.trader;
    }

    /** The chart trades while its window shows the order panel. */
    public boolean isTraderEnabled() {
        return getWindowConfig().isShowOrderPanel();
    }

    /**
     * Settings applied from the settings of the window: a change of period, bar size or graphs
     * queries the chart again; colors and layout only draw it again.
     */
    public void applySettings(SettingsChange change, ActionInfo action, boolean apply) {
        if (!apply || isDestroyed()) {
            return;
        }
        if (change.needsReload()) {
            reload();
        } else if (change.contains(SettingsChange.LAYOUT)) {
            updateLayout();
        } else {
            redraw();
        }
    }

    /**
     * Opens another chart window of the chart's contract, with the window settings new charts take.
     */
    public void onAddAnotherChart() {
        InteractiveChartsAction.open(getConnection(), getConnection().getWorkspace().getCurrentPage(), getChartSettings().getTicker(getConnection()), getConnection().getChartDefaults(), getChartSettings().isLinked(), getChartSettings().isRegularTradingHoursOnly());
    }

    /**
     * The window fills the screen, or goes back to its size before.
     */
    public void onFullScreen() {
        JFrame frame = getChartHost().getFrame();
        if (frame == null) {
            return;
        }
        frame.setExtendedState(frame.getExtendedState() == Frame.MAXIMIZED_BOTH ? Frame.NORMAL : Frame.MAXIMIZED_BOTH);
    }

    /**
     * The window shows the order panel: the chart's trader is made on first use and laid out
     * beside the chart.
     */
    public void onOpenChartTrader() {
        getWindowConfig().setShowOrderPanel(true);
        if (this.trader == null) {
            makeTrader();
        }
        updateLayout();
    }

    /** The settings dialog of the chart's primary graph. */
    protected AppDialog getParametersDialog() {
        TwsGraphSettings primary = getChartSettings().getPrimaryGraph();
        GraphKey key = primary == null ? null : primary.getId();
        return com.ib.chart.settings.gui.GraphSettingsDialog.create(false, false, (ChartWindow) getChartHost(), getChartSettings(), getConnection(), key, null, new DialogCallback(this));
    }

    public void showToolbars(boolean visible) {
        getChartHost().setToolbarVisible(visible);
    }

    /**
     * The frame of the host shows the title of its own chart, not of a sub-chart; an embedded
     * chart has no frame of its own.
     */
    protected void setTitle(String title) {
        JFrame frame = getChartHost().getFrame();
        if (frame != null && ((ChartWindow) getChartHost()).getChartView() == this) {
            frame.setTitle(title);
        }
    }

    protected void beforeDestroy() {
        if (this.trader != null) {
            this.quotePanel.dispose();
            this.trader.dispose();
        }
    }

    /** The trader and the quote panel are gone with the chart. */
    protected void afterDestroy() {
        this.trader = null;
        this.quotePanel = null;
    }

    /**
     * The toolbar of the window and the control line show the chart's settings again.
     */
    public void updateControls() {
        if (isDestroyed()) {
            return;
        }
        getChartHost().getToolbarModel().refresh();
        updateControlPanel();
    }

    public HotkeyHandler getHotkeyHandler() {
        return getChartModel().getHotkeyHandler();
    }

    public HotkeyProvider getHotkeyProvider() {
        return getChartModel();
    }

    /** The actions of the chart come from the window it is in. */
    public ActionProvider getActionProvider() {
        return null;
    }

    /**
     * The toolbars show as the window's settings ask, the chart's own controls with them; the
     * trader and the quote panel are made once the settings ask for one of them.
     */
    protected void layoutControls() {
        showToolbars(getWindowConfig().isShowToolbar());
        getChartModel().setControlsVisible(true);
        if (this.trader == null && (isTraderEnabled() || getWindowConfig().isShowQuotePanel())) {
            makeTrader();
            getChartHost().setOrderPanelVisible(isTraderEnabled());
        }
        if (this.trader != null) {
            this.quotePanel.setVisible(getWindowConfig().isShowQuotePanel());
            this.trader.refresh();
        }
    }

    /**
     * Adds another graph of the indicator's kind: a copy of the chart's graph of that indicator
     * under a name of its own.
     */
    public void addIndicator(Indicator indicator) {
        TwsGraphSettingsMap graphs = getGraphSettingsMap();
        if (graphs == null) {
            return;
        }
        for (Iterator it = graphs.values().iterator(); it.hasNext();) {
            TwsGraphSettings graph = (TwsGraphSettings) it.next();
            if (graph.getIndicator() != indicator) {
                continue;
            }
            TwsGraphSettings copy = (TwsGraphSettings) graph.clone();
            String name = graph.getKeyName();
            GraphKey key = TwsGraphSettings.keyFor(name, null);
            for (int n = 2; graphs.containsKey(key); n++) {
                key = TwsGraphSettings.keyFor(name + " " + n, null);
            }
            copy.setId(key);
            copy.setName(key.getName());
            graphs.put(key, copy);
            collectGraphKeys();
            if (getChartSettings().needsRebuild()) {
                rebuildAndValidate();
            } else {
                getHmdsDataManager().addGraph(copy);
            }
            return;
        }
    }

    /**
     * Adds a graph of the indicator of the settings (its class and parameters), computed from the
     * bars of the primary graph; the chart queries its data again to show it.
     */
    public void addIndicator(TwsIndicatorSettings indicator) {
        TwsGraphSettings primary = getChartSettings().getPrimaryGraph();
        TwsGraphSettingsMap graphs = getGraphSettingsMap();
        IndicatorDescriptor descriptor = indicator.getDescriptor();
        if (primary == null || graphs == null || descriptor == null) {
            return;
        }
        TwsGraphSettings graph = (TwsGraphSettings) primary.clone();
        graph.setIndicatorSettings(indicator);
        graph.setGraphSetting(primary.getBaseSetting());
        String name = primary.getKeyName() + " " + descriptor.shortName();
        GraphKey key = TwsGraphSettings.keyFor(name, null);
        for (int n = 2; graphs.containsKey(key); n++) {
            key = TwsGraphSettings.keyFor(name + " " + n, null);
        }
        graph.setId(key);
        graph.setName(key.getName());
        // Titled by its name (the chart's title lists it), not by the primary's contract
        graph.setTitle(key.getName());
        // The indicator's input bars are queried in their own time step.
        graph.setTimeStep(TimeStep.AUTO);
        graphs.put(key, graph);
        collectGraphKeys();
        requery();
    }

    /**
     * Redraws the chart from the data it holds: the panel is painted again (the chart model calls
     * this once it has told the chart that it changed).
     */
    public void refresh() {
        repaint();
    }

    /**
     * Drops the chart's bars and view state; the chart is empty until it is queried again.
     */
    public void reset() {
        getChartModel().resetView();
        getChartData().resetSeries();
        getChartData().clearBars();
        refreshCanvas();
    }

    /** The chart's title and the symbol of its primary graph. */
    public ChartInfo getChartInfo() {
        TwsGraphSettings primary = getChartSettings().getPrimaryGraph();
        return new ChartInfo(getChartSettings().getDescription(), primary == null ? null : primary.getSymbol());
    }

    /** The chart's range selection is the whole range it shows while expanded. */
    public ChartRangeModel getSelection() {
        return getRangeModel();
    }

    public boolean isSelected() {
        return isRangeExpanded();
    }

    public void clear() {
        collapseRange();
    }

    /** The chart's menu and toolbar actions are those of its window's toolbar. */
    public ToolbarAction[] getActions() {
        return new ToolbarAction[0];
    }
}

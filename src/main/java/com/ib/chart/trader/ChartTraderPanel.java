package com.ib.chart.trader;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.order.ChartOrderSource;
import com.ib.chart.trader.gui.ChartTradePanel;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;

import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import cybezo.settings.ChartTraderConfig;
import cybezo.settings.ChartWindowConfig;

import trader.common.TradingContext;
import trader.common.activity.ActivityManager;
import trader.common.activity.ActivitySources;
import trader.common.factory.OrderSourceProvider;
import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderList;

/**
 * The trader of a chart: the trading panel beside the chart, with the trader's buttons over the
 * activity (orders and executions) of the orders the chart's hotkeys make. It is shown while the
 * chart window's settings ask for the order panel; the order the selection of its tables picks
 * is the order it works on.
 */
public class ChartTraderPanel extends JPanel implements TraderContext, ChartTrader, OrderSourceProvider, ChartOrderSource, TradingContext {
    private final ChartModel chart;
    private final ChartWindowConfig windowConfig;
    private final ChartTraderConfig config = new ChartTraderConfig();
    private final Map settingsStore = new HashMap();
    private final PanelRegistry panelRegistry = new PanelRegistry();
    private final TagRegistry tagRegistry = new TagRegistry();
    private final ActivityManager activity;
    private final ChartTradePanel tradePanel;
    private final OrderSelection orderSelection = new OrderSelection() {
        public void setOrder(Order order) {
            selectedOrder = order;
        }
    };
    private Order selectedOrder;

    /**
     * @param context - the session
     * @param chart - the chart whose hotkeys make the orders
     * @param windowConfig - the settings of the chart window, which say whether the panel shows
     */
    public ChartTraderPanel(AppContext context, ChartModel chart, ChartWindowConfig windowConfig) {
        super(new BorderLayout());
        this.chart = chart;
        this.windowConfig = windowConfig;
        this.config.initialize(context);
        this.activity = new ActivityManager(ActivitySources.of(this));
        this.tradePanel = new ChartTradePanel(this, chart);
        add(this.tradePanel, BorderLayout.CENTER);
        // Each order of the trader's order list, new or changed, shows in the Log tab
        getOrdersView().getOrderSource().addActivityListener((order, type) -> SwingUtilities.invokeLater(() -> this.activity.getLog().add(order, type)));
        this.activity.start();
    }

    public ChartTraderConfig getConfig() {
        return this.config;
    }

    public ActivityManager getActivityFactory() {
        return this.activity;
    }

    public belvalio.IContentProvider getActivityModel() {
        return this;
    }

    public ChartModel getChartModel() {
        return this.chart;
    }

    public OrderList getOrdersView() {
        return this.activity.getOrderList();
    }

    public OrderSelection getOrderSelection() {
        return this.orderSelection;
    }

    /** The order the selection of the trader's tables picks, or null. */
    public Order getSelectedOrder() {
        return this.selectedOrder;
    }

    public boolean isPanelVisible() {
        return this.windowConfig.isShowOrderPanel();
    }

    public HotkeyHandler getHotkeyHandler() {
        return this.chart.getHotkeyHandler();
    }

    public Map getSettingsStore() {
        return this.settingsStore;
    }

    public PanelRegistry getPanelRegistry() {
        return this.panelRegistry;
    }

    public TagRegistry getTagRegistry() {
        return this.tagRegistry;
    }

    /** The settings may have changed: the trading panel follows them. */
    public void refresh() {
        this.tradePanel.refresh();
    }

    /** The chart closes: the trader stops following the activity. */
    public void dispose() {
        this.tradePanel.dispose();
        this.activity.stop();
    }
}

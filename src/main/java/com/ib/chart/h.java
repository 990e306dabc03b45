package com.ib.chart;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.timesales.gui.TimeSalesView;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import jclient.AppContext;
import jclient.ComponentPanel;
import jclient.Instrument2;

import solleza.settings.Filter;

import cybezo.hotkey.InteractiveChartsAction;
import cybezo.settings.ArChartAction;
import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.ChartAction;
import cybezo.settings.ChartToolbarEditor;
import cybezo.settings.ChartToolbarItem;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import pelbetec.HotkeyMgr;

import jutils.AdjustmentSettings;

import trader.common.IconCatalog;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The chart module as the client loads it by name (AppResources.chartFactory): it opens the chart
 * windows and the time and sales of contracts, and hands out the default actions and toolbar
 * items of the chart windows, the hotkeys and buttons of the chart trader and the order icons.
 */
public class h implements ComponentPanel {
    private static final IconCatalog NEW_ORDER_ICON = new IconCatalog("new_order");
    private static final IconCatalog CANCEL_ICON = new IconCatalog("cancel_order");
    private static final IconCatalog MODIFY_ICON = new IconCatalog("modify_order");

    /** The chart actions by key, read once from the ChartActions constants. */
    private static Map s_actions;

    /** The module is loaded, so charts can be opened. */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Opens a chart window of the contract, with the window settings given or the session's chart
     * defaults. A chart with trading tools shows the order panel: when the settings do not, the
     * window gets settings of its own that do.
     * @param allBars - true to load all bars at once; a chart always queries its whole period, so
     *        this changes nothing
     */
    public void open(AppContext context, Instrument2 instrument, ChartWindowConfig config, Frame owner, boolean trader, boolean allBars) {
        ChartWindowConfig windowConfig = config != null ? config : context.getChartDefaults();
        if (trader && !windowConfig.isShowOrderPanel()) {
            windowConfig = traderConfig(windowConfig);
        }
        InteractiveChartsAction.open(context, owner, instrument, windowConfig, false, false);
    }

    public void openSimple(AppContext context, Instrument2 instrument, Frame owner) {
        open(context, instrument, null, owner, false, false);
    }

    /**
     * Opens a chart window of the contract and, once the window is shown, its time and sales,
     * which list the chart's bars as they come.
     */
    public void openTimeAndSales(AppContext context, Instrument2 instrument, Frame owner) {
        final ChartWindow window = ChartWindowManager.createWindow(context, newChart(context, instrument, context.getChartDefaults()));
        if (window == null) {
            return;
        }
        window.prepareWindow();
        window.addRestoreListener(new RestoreListener() {
            public void onRestored() {
                window.setVisible(true);
                if (window.getChartView() != null) {
                    window.getChartView().onTimeSales();
                }
            }
        });
    }

    /** The hotkey handler of a chart window is its chart model. */
    public Class getChartClass() {
        return ChartModel.class;
    }

    public Class getTimeAndSalesClass() {
        return TimeSalesView.class;
    }

    public Icon getNewOrderIcon() {
        return NEW_ORDER_ICON;
    }

    public Icon getCancelIcon() {
        return CANCEL_ICON;
    }

    public Icon getModifyIcon() {
        return MODIFY_ICON;
    }

    /**
     * The chart action of the key, as a saved action is read back; null for a key no action has.
     */
    public ChartAction getAction(int key) {
        return (ChartAction) actions().get(new Integer(key));
    }

    /** The actions of the chart toolbar, in their order. */
    public ArChartAction createDefaultActions() {
        ArChartAction actions = new ArChartAction();
        for (int i = 0; i < ChartActions.toolBarActions.length; i++) {
            actions.add(ChartActions.toolBarActions[i]);
        }
        return actions;
    }

    /**
     * The actions of a layout are kept by the session's chart defaults when these are of that
     * layout, so the windows opened later take them.
     */
    public void saveActions(ArChartAction actions, String layoutName) {
        ChartWindowConfig defaults = AppContext.getInstance().getChartDefaults();
        if (AdjustmentSettings.areEqual(layoutName, defaults.getLayoutName())) {
            defaults.setActions(actions);
        }
    }

    /**
     * @param all - true to list the separators too
     */
    public ArChartToolbarItem createToolbarItems(boolean all) {
        return ChartToolbarEditor.createDefaultItems(all);
    }

    /** As saveActions, for the toolbar items of the layout. */
    public void saveToolbarItems(ArChartToolbarItem items, String layoutName) {
        ChartWindowConfig defaults = AppContext.getInstance().getChartDefaults();
        if (AdjustmentSettings.areEqual(layoutName, defaults.getLayoutName())) {
            defaults.setToolbarItems(items);
        }
    }

    public Class getToolbarItemClass() {
        return ChartToolbarItem.class;
    }

    /** A new toolbar item starts as a separator. */
    public Object createToolbarItem() {
        return new ChartToolbarItem(ChartActions.toolBarSeparator);
    }

    public HotkeyMgr createHotkeyMgr() {
        return new HotkeyMgr();
    }

    public ButtonsMgr createButtonsMgr() {
        return new ButtonsMgr();
    }

    /**
     * The setting of a new chart window of the contract, as InteractiveChartsAction makes it: a
     * chart of the window settings' period and bar size, whose primary graph shows the contract
     * in that bar size.
     */
    private static ChartWindowSetting newChart(AppContext context, Instrument2 instrument, ChartWindowConfig config) {
        TwsChartSettings chart = new TwsChartSettings();
        chart.initialize();
        chart.setTimePeriod(config.getTimePeriod());
        Filter barSize = InteractiveChartsAction.barSizeFor(config);
        chart.setBarSize(barSize);
        if (instrument != null) {
            chart.setTicker(instrument, context);
            chart.getPrimaryGraph().setGranularity(barSize);
        }
        ChartWindowSetting setting = new ChartWindowSetting();
        setting.setConfig(config);
        setting.addChartSettings(chart);
        return setting;
    }

    /**
     * Window settings for a chart with trading tools: the defaults' period, bar size, colors,
     * actions and toolbar, with the order panel shown.
     */
    private static ChartWindowConfig traderConfig(ChartWindowConfig defaults) {
        ChartWindowConfig config = new ChartWindowConfig();
        config.setLayoutName(defaults.getLayoutName());
        config.setActions(defaults.getActions());
        config.setToolbarItems(defaults.getToolbarItems());
        config.setColorMgr(defaults.getColorMgr());
        config.setTimePeriod(defaults.getTimePeriod());
        config.setGranularity(defaults.getGranularities());
        config.setShowOrderPanel(true);
        return config;
    }

    private static synchronized Map actions() {
        if (s_actions == null) {
            s_actions = new HashMap();
            Field[] fields = ChartActions.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers()) && ChartAction.class.isAssignableFrom(fields[i].getType())) {
                    try {
                        ChartAction action = (ChartAction) fields[i].get(null);
                        Integer key = new Integer(action.getKey());
                        if (!s_actions.containsKey(key)) {
                            s_actions.put(key, action);
                        }
                    } catch (IllegalAccessException e) {
                        AdjustmentSettings.logError("chart action " + fields[i].getName(), e);
                    }
                }
            }
        }
        return s_actions;
    }
}

package jclient;

import java.awt.Frame;

import javax.swing.Icon;

import cybezo.settings.ArChartAction;
import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.ChartAction;
import cybezo.settings.ChartWindowConfig;
import pelbetec.HotkeyMgr;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The chart module as the client sees it: it opens the chart and time and sales windows of an
 * instrument and supplies the actions, toolbar items, hotkeys and buttons of the chart windows.
 * AppResources loads the module's implementation by name.
 */
public interface ComponentPanel {

    /** True when the chart module can open charts. */
    boolean isAvailable();

    /**
     * Opens a chart of the instrument over the owner window.
     *
     * @param config the window configuration to open with, null for the default one
     * @param trader true for a chart with trading tools
     * @param allBars true to load all bars of the chart at once
     */
    void open(AppContext context, Instrument2 instrument, ChartWindowConfig config, Frame owner, boolean trader, boolean allBars);

    /** Opens a plain chart of the instrument over the owner window. */
    void openSimple(AppContext context, Instrument2 instrument, Frame owner);

    /** Opens the time and sales window of the instrument over the owner window. */
    void openTimeAndSales(AppContext context, Instrument2 instrument, Frame owner);

    /** The class of the chart windows, as their hotkey handlers are told apart. */
    Class getChartClass();

    /** The class of the time and sales windows. */
    Class getTimeAndSalesClass();

    Icon getNewOrderIcon();

    Icon getCancelIcon();

    Icon getModifyIcon();

    /** The chart action of the key, as a saved action is read back. */
    ChartAction getAction(int key);

    ArChartAction createDefaultActions();

    void saveActions(ArChartAction actions, String layoutName);

    ArChartToolbarItem createToolbarItems(boolean all);

    void saveToolbarItems(ArChartToolbarItem items, String layoutName);

    Class getToolbarItemClass();

    Object createToolbarItem();

    HotkeyMgr createHotkeyMgr();

    ButtonsMgr createButtonsMgr();
}

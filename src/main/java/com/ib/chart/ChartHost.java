package com.ib.chart;

import com.ib.chart.charting.gui.ChartControlPanel;
import com.ib.chart.charting.tooltip.TooltipHandler;
import com.ib.chart.gui.ChartToolbarModel;

import cybezo.settings.ChartWindowConfig;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

/**
 * The window a chart panel lives in, as the panel sees it: the window's settings, its frame, its
 * message line, its refresh and its toolbar.
 */
public interface ChartHost {

	/** The settings of the chart window. */
	ChartWindowConfig getConfig();

	/** The frame of the window, or null before it exists. */
	JFrame getFrame();

	/** The window that dialogs opened from the chart belong to. */
	Window getOwnerWindow();

	/** Enables or disables the refresh of the chart from the window. */
	void setRefreshEnabled(boolean enabled);

	void setToolbarVisible(boolean visible);

	/** Shows the message in the given color; a null message clears the line. */
	void showMessage(String message, Color color);

	/** The line of the window that shows the tooltips the chart panel forwards to it. */
	TooltipHandler getChartListener();

	/** The handler of the tickers dropped onto the chart. */
	TransferHandler getDropHandler();

	/**
	 * The popup menu the chart component shows by itself, or null when the chart's mouse
	 * controller opens the context menus.
	 */
	JPopupMenu getKeyHandler();

	/** Shows or hides the quote line of the chart's contract. */
	void setQuotePanelVisible(boolean visible);

	/** Shows or hides the order panel (the chart trader) beside the chart. */
	void setOrderPanelVisible(boolean visible);

	/** The bar that shows the chart's settings: its time period and bar size. */
	ChartToolbarModel getToolbarModel();

	/** The control line under the chart: navigation and bar size. */
	ChartControlPanel getControlPanel();
}

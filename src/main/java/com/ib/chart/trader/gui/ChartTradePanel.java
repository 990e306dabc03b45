/*
 * Swing panel for the chart trading activity that stacks a buttons bar above an activity view
 * inside a content panel. The constructor registers a ChartPanelObserver on the config change
 * notifier and a ChartSelectionListener on a hotkey selection provider fed by the orders table and
 * the group table. dispose undoes those registrations, so it must be called to release the panel.
 * refresh takes visibility from the trader context, and isUpToDate compares that cached value with
 * the context's current one.
 */
package com.ib.chart.trader.gui;

import java.awt.BorderLayout;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import com.ib.chart.trader.TraderContext;

import feature.group.GroupView;

import cybezo.hotkey.HotkeyProvider;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProviderSource;
import pelbetec.selection.TableSelectionProvider;

import jutils.AdjustmentSettings;

import trader.common.activity.ActivityView;
import trader.common.activity.ActivityType;
import trader.common.activity.ActivityPanel;
import trader.common.buttons.ButtonsPanel;

public class ChartTradePanel extends JPanel implements SelectionProviderSource, ActivityPanel {

	public ChartTradePanel(TraderContext traderContext, HotkeyProvider hotkeyProvider) {
		// The static guard is read once at entry; if it was set, the shared AdjustmentSettings
		// flag is flipped at the end of construction.
		boolean toggleGuard = ChartTradePanel.toggleGuard;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		this.traderContext = traderContext;
		hotkeySelection = new TableSelectionProvider(hotkeyProvider, HotkeyContext.DEFAULT);
		
		activityView = traderContext.getActivityFactory().createView(traderContext.getActivityModel(), traderContext.getConfig().getActivitySettings());
		buttonsPanel = new ChartButtonsPanel(traderContext.getConfig(), traderContext.getConfig().getButtonsMgr(), traderContext.getChartModel());
		observer = new ChartPanelObserver(this);
		// Removed again in dispose; until then the notifier keeps this panel reachable through the
		// observer.
		traderContext.getConfig().getChangeNotifier().addObserver(observer);
	
		// The buttons sit in a wrapper at NORTH of a BorderLayout, so they keep their preferred
		// height while the activity view takes the CENTER.
		JPanel tempPanel = new JPanel(new BorderLayout());
		tempPanel.add(buttonsPanel, BorderLayout.CENTER);
		
		contentPanel.add(tempPanel, BorderLayout.NORTH);
		contentPanel.add(activityView, BorderLayout.CENTER);

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(contentPanel);
		
		// Runs before the tables are attached, so visibility and buttons already match the context
		// once the panel is built.
		refresh();
		
		// Both tables feed one selection provider; dispose removes the same two tables, so any
		// table added here must also be removed there.
		hotkeySelection.addTable(traderContext.getOrdersView().getTable());
		hotkeySelection.addTable(GroupView.getTable());  
		hotkeySelection.addListener(selectionListener);
		if (toggleGuard) {
			AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
		}
	}
	
	/* (non-Javadoc)
     * @see pelbetec.selection.SelectionProviderSource#getProvider()
     */
    public SelectionModel getProvider() {
    	return hotkeySelection;
    }
	
    public ActivityType getActivityType() {
    	return ActivityType.CHART;
    }
    
	public void scrapeSettings() {
		activityView.scrapeSettings();
	}

	public void applySettings() {
		activityView.applySettings();
	}
	
	/**
	 * With toggleGuard set the result is just the cached visibility. Otherwise it is true only
	 * when the cached value still equals the context's current value: cached true with the context
	 * now false gives false.
	 */
	public boolean isUpToDate() {
		boolean result = visibleState;
		if(!toggleGuard) {
			result = visibleState == traderContext.isPanelVisible();
		} 
		return result;
	}
	
	/**
	 * Releases what the constructor set up: the config observer, the buttons panel, both tables
	 * and the selection listener.
	 */
	public void dispose() {
		boolean toggleGuard = ChartTradePanel.toggleGuard;
		traderContext.getConfig().getChangeNotifier().removeObserver(observer);
		buttonsPanel.dispose();
		hotkeySelection.removeTable(traderContext.getOrdersView().getTable());
		hotkeySelection.removeTable(GroupView.getTable());
		hotkeySelection.removeListener(selectionListener);
		// When the shared flag is set, the static guard becomes the inverse of the value read at
		// entry.
		if (AdjustmentSettings.toggleFlag) {
			ChartTradePanel.toggleGuard = !toggleGuard;
		}
	}
	/**
	 * Order matters here: updateVisibility stores visibleState before restoreVisibility applies it
	 * to this panel, and then the buttons are refreshed.
	 */
	public void refresh() {
		updateVisibility();
		restoreVisibility();
		refreshButtons();
	}
	private void refreshButtons() {
		buttonsPanel.refreshButtons();
	}
	
	public void hidePanel() {
		setVisible(false);
	}

	public void restoreVisibility() {
		setVisible(visibleState);
	}
	
	/**
	 * The content panel and visibleState both follow isPanelVisible, so hidePanel hides only the
	 * outer panel until the next restoreVisibility or refresh.
	 */
	private void updateVisibility() {
		contentPanel.setVisible(traderContext.isPanelVisible());
		visibleState = traderContext.isPanelVisible();
	}
	
	/**
	 * Package-level accessors let ChartPanelObserver and ChartSelectionListener reach private
	 * fields.
	 */
	static TraderContext getTrader(ChartTradePanel panel) {
		return panel.traderContext;
	}
	
	static ButtonsPanel getButtons(ChartTradePanel panel) {
		return panel.buttonsPanel;
	}
	
	static void refreshPanel(ChartTradePanel panel) {
		panel.refreshButtons();
	}
	
	private Observer observer;
	
	private final TraderContext traderContext;
	private final ActivityView activityView;
	private final ButtonsPanel buttonsPanel;
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final TableSelectionProvider hotkeySelection;	
	private final SelectionListener selectionListener = new ChartSelectionListener(this);

	private boolean visibleState;
	
	/**
	 * Shared by all instances; read by the constructor, dispose, isUpToDate and the observer.
	 */
	public static boolean toggleGuard;

}

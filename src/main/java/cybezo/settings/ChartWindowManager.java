package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartView;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;

import jclient.AppContext;
import jclient.UpdateContext;

import cybezo.ChartWindowOpener;

import belvalio.Settings;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsListOfMarkers;

import jutils.AdjustmentSettings;

import trader.common.DataHandler;
import trader.common.WindowAction;
import trader.common.WindowDispatcher;
import trader.common.WindowFilter;
import trader.common.tag.Tags;

public class ChartWindowManager implements ChartWindowOpener {

	/**
	 * Filters and actions shared by all calls; none of them is built per call.
	 */
	private static final WindowFilter FIRST_WINDOW_QUERY = new FirstWindowFilter();

	private static final WindowAction CLEAR_ALL_TASK = new ClearMarkersAction();
	
	private static final WindowAction RESET_CHARTS_TASK = new ResetChartsAction();
	
	private static final WindowAction NOTIFY_TASK = new NotifyWindowsAction();
	
	private static final WindowAction DISPOSE_TASK = new RefreshWindowsAction();
	
	private final AppContext connection;
	
	/**
	 * Constructor.
	 * @param conn - a connection
	 * @param parent - not used
	 */
	public ChartWindowManager(AppContext conn, Component parent) {
		connection = conn;
	}

	/*
	 * (non-Javadoc)
	 * @see cybezo.ChartWindowOpener#openWindow(belvalio.chart.ChartWindowSetting)
	 */
	public void openWindow(ChartWindowSetting ts) {
		// When flowFlag is 0, a null window (no data handler) is logged and nothing else happens.
		// Otherwise the window is prepared before the restore listener is attached.
		int flag = ChartWindowConfig.flowFlag;
		ChartWindow cw = createWindow(connection, ts);
		
		if (flag == 0){
			if (cw == null) {
				AdjustmentSettings.logError("failed to create chart window");
				return;
			}
		
			cw.prepareWindow();
		}

		cw.addRestoreListener(new ChartWindowListener(this, cw));
	
		if (flag == 0) return;

		AdjustmentSettings.logError("failed to create chart window");
	}
	
	/**
	 * Creates a new chart window.
	 * @param conn - associated connection
	 * @param ts - setting of the chart window
	 * @return the new chart window or <code>null</code> if it could not be created
	 */
	public static ChartWindow createWindow(AppContext conn, ChartWindowSetting ts) {
		// Without a data handler the user sees an error and null is returned, so callers have to
		// check for null.
		DataHandler dh = getDispatcher().getDataHandler();
		
		ChartWindow cw = null;
		
		if (dh != null) {
			cw = new ChartWindow(ts, conn, dh);
		}
		else {
			AdjustmentSettings.showError(AppContext.getMainFrame(), Tags.chartWindowUnavailable.getText());
		}
		
		return cw;
	}
	
	/**
	 * Finds and returns the chart window for the specified index.
	 * @param conn - associated connection 
	 * @param index - chart window index
	 * @return the found chart window
	 */
	public static ChartWindow findWindowByIndex(AppContext conn, int index) {
		// Null when no window matches the index.
		return (ChartWindow) getDispatcher().find(new WindowIndexFilter(index));
	}
	
	/**
	 * Returns the chart window last in front or <code>null</code> if not existing.
	 * @return the chart window last in front or <code>null</code> if not existing
	 */
	public static ChartWindow findFirstWindow() {
		return (ChartWindow) getDispatcher().find(FIRST_WINDOW_QUERY);
	}

	/**
	 * Applies the specified settings to the chart windows.
	 * @param ts - settings to apply 
	 */
	public static void applySettings(TwsChartSettings ts) {
		getDispatcher().forEach(new ApplySettingsAction(ts));
	}
	
	/**
	 * Renames the specified chart window.
	 * @param cw - chart window to rename
	 * @param name - name to apply to the chart
	 */
	public static void renameWindow(ChartWindow cw, String name) {
		getDispatcher().forEach(new NamedWindowAction(cw, name));
	}
	
	/**
	 * Runs the dispose task on all chart windows.
	 */
	public static void disposeAll(){
		getDispatcher().forEach(DISPOSE_TASK);
	}
	
	/**
	 * Checks if the specified title is not yet given to one of the opened chart windows. 
	 * @param cw - chart window which should be ignored
	 * @param title - title to check
	 * @return <code>true</code> if no chart window has the given title, <code>false</code> otherwise
	 */
	public static boolean isTitleFree(ChartView cw, String title) {
		// The filter is given cw so that window's own title does not count as taken.
		return (getDispatcher().find(new ChartNameFilter(cw,
				title)) == null);
	}
	
	/**
	 * Checks if the specified chart window is an open chart window
	 * @param cw - the chart window
	 * @return <code>true</code> if it is an open chart window, <code>false</code> otherwise
	 */
	public static boolean containsWindow(ChartWindow cw) {
		WindowDispatcher dh = getDispatcher();
		
		// When flowFlag is 0, a dispatcher whose status is not 1 reports that no window is
		// contained.
		if (ChartWindowConfig.flowFlag == 0){
			if (dh.getStatus() != 1)
				return false;
		}

		UpdateContext found = dh.find(new WindowEqualsFilter(cw));
		return (found != null);
	}
	
	/**
	 * Resets all chart windows and the shared annotations and markers.
	 */
	public static void resetAll(){
		// Windows are reset first, then the shared annotations and markers.
		getDispatcher().forEach(RESET_CHARTS_TASK);
		getSettings().getSharedAnnotations().reset();
		getSettings().getSharedMarkers().reset();
	}
	
	/**
	 * Clears all shared annotations and markers.
	 */
	public static void clearMarkers() {
		getDispatcher().forEach(CLEAR_ALL_TASK);
		getSettings().getSharedAnnotations().clear();
		getSettings().getSharedMarkers().clear();
	}
	
	/**
	 * Runs the notify task on all chart windows.
	 */
	public static void disposeAllWindows(){
		getDispatcher().forEach(NOTIFY_TASK);
	}
	
	/**
	 * Checks if any chart window matches the unique name filter.
	 * @return <code>true</code> if a chart window matches, <code>false</code> otherwise
	 */
	public static boolean hasAnyWindowSet() {
		// A new empty set per call, so each check starts with no names seen.
		HashSet usedLayouts = new HashSet();
		
		return (getDispatcher().find(new UniqueNameFilter(usedLayouts)) != null);
	}
	
	/**
	 * Checks if any of the shared markers is set.
	 * @return <code>true</code> if there is a set shared marker.
	 */
	public static boolean hasActiveMarkers() {
		// When flowFlag is 0, returns true as soon as any marker in any shared list is set. Empty
		// lists and no lists give false.
		int flag = ChartWindowConfig.flowFlag;
		Iterator it = getSettings().getSharedMarkers().values().iterator();
		
		if (flag == 0) {
			while (it.hasNext()) {
				Iterator t = ((TwsListOfMarkers)it.next()).iterator();
				
				while (t.hasNext()) {
					TwsAxisMarker marker = (TwsAxisMarker)t.next();
					
					if (marker.isSet()) return true;
				}
			}
			
			return false;
		}
		
		boolean hasNext = it.hasNext();
		while (hasNext) {
			Iterator t = ((TwsListOfMarkers)it.next()).iterator();
			
			if (!t.hasNext()) return false;
			
			hasNext = ((TwsAxisMarker)t.next()).isSet();
		}
		
		return false;
	}
	
	/**
	 * Returns the number of open chart windows
	 * @return the number of open chart windows
	 */
	public static int countWindows(){
		return getDispatcher().count();
	}
	
	private static Settings getSettings() {
		return AppContext.getInstance().getSettings();
	}
	
	/**
	 * Looked up on every call, so the current main session's windows are used.
	 */
	private static WindowDispatcher getDispatcher() {
		return AppContext.getInstance().getMainSession().getWindows().getDispatcher();
	}
}

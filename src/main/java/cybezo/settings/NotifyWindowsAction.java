package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.UpdateContext;

import trader.common.WindowAction;

/**
 * Tells each chart window that all chart windows are being disposed. Contexts that are not chart windows are left alone.
 */
class NotifyWindowsAction implements WindowAction {

	public void apply(UpdateContext cc) {
		if (cc instanceof ChartWindow) {
			((ChartWindow) cc).onSessionExit();
		}
	}
}

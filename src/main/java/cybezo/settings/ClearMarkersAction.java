package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.UpdateContext;

import trader.common.WindowAction;

/**
 * Clears the markers and annotations of each chart window. Contexts that are not chart windows are left alone.
 */
class ClearMarkersAction implements WindowAction {

	public void apply(UpdateContext cc) {
		if (cc instanceof ChartWindow) {
			((ChartWindow) cc).clearMarkers();
		}
	}
}

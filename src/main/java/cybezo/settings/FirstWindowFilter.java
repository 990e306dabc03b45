package cybezo.settings;

import com.ib.chart.ChartWindow;

/**
 * Matches every chart window, so a find returns the first one.
 */
class FirstWindowFilter extends ChartWindowFilter {

	FirstWindowFilter() {
		super((FirstWindowFilter) null);
	}

	public boolean matchesWindow(ChartWindow cw) {
		return true;
	}
}

/*
 * Base filter that limits matching to chart windows. When flowFlag is 0, matches returns false for
 * any context that is not a ChartWindow and otherwise defers to matchesWindow. For any other flag
 * it returns only whether the context is a ChartWindow.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.UpdateContext;

import trader.common.WindowFilter;

abstract class ChartWindowFilter implements WindowFilter {

	private ChartWindowFilter() {}

	/*
	 * Calls the match method for a chart window; other contexts never match.
	 */

	public final boolean matches(UpdateContext cc) {
		int flag = ChartWindowConfig.flowFlag;
		boolean match = cc instanceof ChartWindow;

		if (flag == 0){
			if (!match) return false;

			match = matchesWindow((ChartWindow) cc);
		}
		
		if (flag != 0) return match;

		if (match) return true;
		
		return false;
	}

	public abstract boolean matchesWindow(ChartWindow cw);

	ChartWindowFilter(FirstWindowFilter tag) {
		this();
	}

}

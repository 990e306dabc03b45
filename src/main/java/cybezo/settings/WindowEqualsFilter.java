/*
 * Matches a chart window only when it is the very instance given at construction, not an equal or
 * same-index window.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

/**
 * Matches exactly the given chart window.
 */
class WindowEqualsFilter extends ChartWindowFilter {
	private final ChartWindow window;

	WindowEqualsFilter(ChartWindow window) {
		super((FirstWindowFilter) null);
		this.window = window;
	}

	public boolean matchesWindow(ChartWindow cw) {
		return cw == window;
	}
}
